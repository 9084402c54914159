/*
 * Drives the terms-of-use screen. `start` shows loading and asks the repository for the document.
 * A loaded document is stored and its text shown, while a load error closes the view as rejected.
 * Accepting needs a stored document and sends its version. A null result means success, and
 * anything else is treated as an error that also rejects and dismisses. Each path that ends the
 * flow checks that a view is still attached.
 */
package app.terms;

import com.dranotix.presencesdk.base.BasePresenter;
import com.dranotix.presencesdk.entrance.TermsOfUseContract;
import com.dranotix.presencesdk.util.Log;

public class TermsOfUsePresenter
        extends BasePresenter<TermsOfUseContract.View>
        implements TermsOfUseContract.Presenter
{

    public TermsOfUseRepository repository;
    public TermsOfUseRepository.TermsDocument terms;

    public TermsOfUsePresenter(TermsOfUseRepository repository) {
        this.repository = repository;
    }

    @Override
    public void start() {

        // No null check here, so a view must be attached before `start` is called.
        getView().setLoading(true);

        repository.fetchTerms(document -> handleTermsLoaded(document));
    }

    @Override
    public void acceptTerms() {

        // `terms` is set only in `showTerms`, so accepting does nothing until the terms are shown.
        if (terms != null) repository.acceptTerms(terms.getVersion(), s -> handleAcceptResult(s));
    }

    @Override
    public void declineTerms() {
        showDeclined();
    }

    private void handleAcceptResult(String s) {
        if (s != null) {
            showAcceptError(s);
        } else {
            showAccepted();
        }
    }

    private void handleTermsLoaded(TermsOfUseRepository.TermsDocument document) {
        // A load failure takes the same path as a failed accept: loading stops, the view is
        // rejected and dismissed.
        if (document.getErrorMessage() != null) {
            showAcceptError(document.getErrorMessage());
        } else {
            showTerms(document);
        }
    }

    public final void showDeclined() {

        if (getView() == null) return;

        getView().onTermsRejected();
        getView().dismissView();

    }

    public final void showAccepted() {

        if (getView() == null) return;

        getView().onTermsAccepted();
        getView().dismissView();
    }

    public final void showAcceptError(String error) {
        Log.e(
                "TermsOfUsePresenter",
                "TermsOfUse - error response:"+error);
        if (getView() != null) {
            getView().setLoading(false);
            getView().onTermsRejected();
            getView().dismissView();
        }
    }

    public final void showTerms(TermsOfUseRepository.TermsDocument document) {
        // If the view is gone the document is not stored, so a later accept is ignored.
        if ((getView() == null) || (document == null)) return;

        terms = document;
        getView().setLoading(false);
        getView().showTermsText(terms.getText());
    }

}
