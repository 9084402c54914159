/*
 * Fetches and parses the terms document and forwards acceptance results through the API. Fetch
 * results become a `TermsDocument`: parsed with Gson on success, or carrying only an error
 * message. Accept results are reduced to a single string, null on success and the error otherwise.
 */
package app.terms;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.dranotix.presencesdk.TmxGlobalConstants;

import androidx.core.util.Consumer;

public class TermsOfUseRepository {

    public TermsOfUseApi api;

    public TermsOfUseRepository(TermsOfUseApi api) {
        this.api = api;
    }



    /**
     * Failures are checked in order: a non-empty error, then an empty body, then a parse failure.
     * An empty error string falls through, so `Result("", "")` yields "Empty response".
     */
    private void parseTermsResponse(Consumer<TermsDocument> consumer, TermsOfUseApi.Result result) {

        if ((result.getError() != null) && (result.getError().length() != 0)) {
            consumer.accept(errorDocument(result.getError()));
            return;
        }

        if (isEmpty(result.getBody())) {
            consumer.accept(errorDocument("Empty response"));
            return;
        }

        TermsDocument terms = null;
        Gson gson = new GsonBuilder().create();
        try {
            terms = gson.fromJson(result.getBody(), TermsDocument.class);
        } catch (Exception e) { // NOSONAR
            // an unparsable body is reported as malformed below
        }

        // A thrown exception and a null parse result both end here as "Malformed response".
        if (terms != null) {
            consumer.accept(terms);
        } else {
            consumer.accept(errorDocument("Malformed response"));
        }
    }

    public void fetchTerms(Consumer<TermsDocument> consumer) {

        Consumer<TermsOfUseApi.Result> callback =
                rs -> parseTermsResponse(consumer, rs);

        api.fetchTerms(getTermsUrl(), callback);
    }

    /**
     * Forwards only the error and never the body. Any non-null error, even an empty one, counts as
     * failure, unlike the non-empty check in `parseTermsResponse`.
     */
    public static void deliverBody(Consumer<String> consumer, TermsOfUseApi.Result r) {
        if (r.getError() != null) {
            consumer.accept(r.getError());
        } else {
            consumer.accept(null);
        }
    }

    public void acceptTerms(String version, final Consumer<String> consumer) {

        Consumer<TermsOfUseApi.Result> callback = r -> deliverBody(consumer, r);
        api.acceptTerms(version, callback);
    }

    public final TermsDocument errorDocument(String e) {
        TermsDocument doc = new TermsDocument();
        doc.setErrorMessage(e);
        return doc;
    }

    public final boolean isEmpty(CharSequence s) {
        return (s == null) || (s.length() == 0);
    }

    public String getTermsUrl() {
        return TmxGlobalConstants.TMX_BASE_URL +
                TmxGlobalConstants.TMX_URL_CONFIG + "/member/account/termsOfUse.json";
    }


    /**
     * `version` and `text` come from the JSON keys; `errorMessage` is set by `errorDocument`, and
     * a non-null value marks the document as failed.
     */
    public static class TermsDocument {

        @SerializedName("version")
        public String version;
        @SerializedName("text")
        public String text;
        public String errorMessage;

        public String getErrorMessage() {
            return errorMessage;
        }

        public String getText() {
            return text;
        }

        public String getVersion() {
            return version;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }
    }
}
