package androidx.compose.ui.layout;

/**
 * A module that the application component keeps for its lifetime; its bindings are written out in
 * the component's SwitchingProvider, so it holds nothing.
 */
public final class ApplicationModule {
}
