package components;

/**
 * Marks a generated component: Hilt's GeneratedComponent, so that EntryPoints accepts it.
 */
public interface GeneratedComponent extends dagger.hilt.internal.GeneratedComponent {
}
