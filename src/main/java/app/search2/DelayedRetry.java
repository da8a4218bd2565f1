/*
 * Runnable that the failure coroutines post with a delay to repeat a search for one tag. The
 * integer action chosen by the caller decides which loader on the view model it calls.
 */
package app.search2;

/**
 * Reloads the search results for a tag; the action picks a full reload or a paged one.
 */
public final class DelayedRetry implements Runnable {
    public final int action;
    public final SearchViewModel viewModel;
    public final String tag;

    public DelayedRetry(SearchViewModel viewModel, String tag, int action) {
        this.action = action;
        this.viewModel = viewModel;
        this.tag = tag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        String tag = this.tag;
        SearchViewModel viewModel = this.viewModel;
        // Actions 0, 2, 4, 5 and 6 do a full reload; 1, 3 and any other value load a page sized by
        // searchLimit. The shown callers pass 0, 1 and 5.
        switch (action) {
            case 0:
                viewModel.loadSearchResults(tag);
                break;
            case 1:
                // searchLimit is read when the runnable runs, not when it was built, so a change
                // made during the delay is picked up.
                viewModel.loadSearchResultsPage(tag, viewModel.searchLimit);
                break;
            case 2:
                viewModel.loadSearchResults(tag);
                break;
            case 3:
                viewModel.loadSearchResultsPage(tag, viewModel.searchLimit);
                break;
            case 4:
                viewModel.loadSearchResults(tag);
                break;
            case 5:
                viewModel.loadSearchResults(tag);
                break;
            case 6:
                viewModel.loadSearchResults(tag);
                break;
            default:
                viewModel.loadSearchResultsPage(tag, viewModel.searchLimit);
                break;
        }
    }
}
