package app.callback;

/** Receives the clicks of a data-binding class's views by their source id. */
public interface ClickHandler {
    void onClick(int sourceId);
}
