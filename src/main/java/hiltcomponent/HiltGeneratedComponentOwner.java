package hiltcomponent;

/**
 * A fragment that owns a generated component, under the name the onboarding fragments use: the
 * program's HiltGeneratedComponentOwner (Hilt's GeneratedComponentManager).
 */
public interface HiltGeneratedComponentOwner extends components.HiltGeneratedComponentOwner {
}
