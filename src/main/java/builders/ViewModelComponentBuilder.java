package builders;

/**
 * Builds the component that view models are created from.
 */
public interface ViewModelComponentBuilder {
    ViewModelComponent build();
}
