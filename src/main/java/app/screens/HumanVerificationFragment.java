package app.screens;

/**
 * The web screen of a human verification page; its host does not let the back key leave it
 * while the page has no history to go back to.
 */
public class HumanVerificationFragment extends WebViewFragment {
}
