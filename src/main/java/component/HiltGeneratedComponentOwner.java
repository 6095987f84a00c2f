package component;

/**
 * A fragment that owns a generated component, under the name the survey fragments use: the
 * program's HiltGeneratedComponentOwner (Hilt's GeneratedComponentManager).
 */
public interface HiltGeneratedComponentOwner extends components.HiltGeneratedComponentOwner {
}
