package navigation;

/** A fragment that ends its screen itself, handing back its result. */
public interface FinishableFragment {

    void finishWithResult();
}
