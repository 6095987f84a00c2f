package builders;

/**
 * Builds the component that a service is injected from.
 */
public interface ServiceComponentBuilder {
    Object build();
}
