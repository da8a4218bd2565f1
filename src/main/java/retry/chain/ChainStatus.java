/*
 * Outcomes a chain step reports: retry, success, or failure that ends or continues.
 */
package retry.chain;

public enum ChainStatus {
    RETRY,
    FAILURE_END_CHAIN,
    FAILURE_CONTINUE_CHAIN,
    SUCCESS
}
