/*
 * Starts an in-app purchase query and later logs and clears the purchase data collected for one
 * IapVersion. queryInAppPurchases finds a holder for the given version, from a cache or by
 * creating one, and asks it for in-app purchases with one of two callbacks. flushPurchaseCache
 * logs purchases and subscriptions against product details, then empties those sets. Most calls
 * into other classes are wrapped so that a class already marked by ErrorGuard.isCrashing is
 * skipped, and anything it throws goes to handleCrash instead of propagating.
 */
package app.iap.logging

import android.content.Context
import androidx.emoji2.text.n_2
import app.billing.BillingFlags
import app.crashguard.ErrorGuard
import app.sdk.FetchAdsCoroutine
import app.sdk.SdkConfig
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.w_2

object IapEventManager {

    @JvmField
    val initialized = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun queryInAppPurchases(context: Context, version: IapVersion) {
        if (ErrorGuard.isCrashing(IapEventManager::class.java)) return
        try {
            if (initialized.get()) return

            // Holds the billing client; the listener receives this holder itself
            val storeRef = w_2()
            var storeHolder: Any? = null
            if (version == IapVersion.V2_V4) {
                // Holding LegacyPurchaseCache.lock makes the cache read and the fallback creation
                // one step for any other code locking the same object. A failed or skipped read
                // counts as a miss, so a new instance is created.
                synchronized(LegacyPurchaseCache.lock) {
                    if (!ErrorGuard.isCrashing(LegacyPurchaseCache::class.java)) {
                        try {
                            storeHolder = LegacyPurchaseCache.cachedStore
                        } catch (t: Throwable) {
                            ErrorGuard.handleCrash(LegacyPurchaseCache::class.java, t)
                        }
                    }
                    if (storeHolder == null) {
                        storeHolder = FetchAdsCoroutine.getOrCreateInstance(context)
                    }
                }
                storeRef.e = storeHolder
            } else if (version == IapVersion.V5_V7) {
                // Same read-or-create pattern, locked on the SubscriptionCache companion object.
                synchronized(SubscriptionCache.Companion) {
                    if (!ErrorGuard.isCrashing(SubscriptionCache::class.java)) {
                        try {
                            storeHolder = SubscriptionCache.instance
                        } catch (t: Throwable) {
                            ErrorGuard.handleCrash(SubscriptionCache::class.java, t)
                        }
                    }
                    if (storeHolder == null) {
                        storeHolder = SubscriptionCache.Companion.getOrCreateInstance(context)
                    }
                }
                storeRef.e = storeHolder
            }

            // storeRef.e stays null when creation returned null or when version matched neither
            // branch; both cases reach the else below.
            if (storeRef.e != null) {
                // useListener starts as the result of t_2.b for AndroidIAPSubscriptionAutoLogging.
                // It is forced false only when BillingFlags.skipSubscriptionQuery is set and
                // version is not V2_V4; if reading BillingFlags fails, the earlier value is kept.
                var useListener = com.facebook.internal.t_2.b(com.facebook.internal.r_2.AndroidIAPSubscriptionAutoLogging)
                if (useListener && !ErrorGuard.isCrashing(BillingFlags::class.java)) {
                    try {
                        if (BillingFlags.skipSubscriptionQuery && version != IapVersion.V2_V4) {
                            useListener = false
                        }
                    } catch (t: Throwable) {
                        ErrorGuard.handleCrash(BillingFlags::class.java, t)
                    }
                }
                // Both paths query ProductType.INAPP and differ only in the callback. One is n_2
                // built from the holder object, version, 2 and context; the other is
                // QueryCallback(version, context, 0). If storeRef.e is not an IapBillingClient,
                // the cast throws and the outer catch reports it.
                if (useListener) {
                    val listener = n_2(
                        storeRef,
                        version,
                        2,
                        context,
                    )
                    (storeRef.e as IapBillingClient).queryPurchases(ProductType.INAPP, listener)
                } else {
                    (storeRef.e as IapBillingClient).queryPurchases(ProductType.INAPP, QueryCallback(version, context, 0))
                }
            } else {
                // Billing not ready — mark initialized to avoid retry loop
                initialized.set(true)
            }
        } catch (t: Throwable) {
            ErrorGuard.handleCrash(IapEventManager::class.java, t)
        }
    }

    fun flushPurchaseCache(version: IapVersion, packageName: String) {
        if (ErrorGuard.isCrashing(this)) return
        try {
            var isFirstLaunch = false
            if (!ErrorGuard.isCrashing(CacheFlusher::class.java)) {
                try {
                    // First launch means the preferences file lacks APP_HAS_BEEN_LAUNCHED_KEY. If
                    // the read fails, isFirstLaunch stays false and neither first-launch call
                    // runs.
                    isFirstLaunch = !SdkConfig.getApplicationContext()
                        .getSharedPreferences("com.facebook.internal.iap.IAP_CACHE_GPBLV2V7", Context.MODE_PRIVATE)
                        .contains("APP_HAS_BEEN_LAUNCHED_KEY")
                } catch (t: Throwable) {
                    ErrorGuard.handleCrash(CacheFlusher::class.java, t)
                }
            }

            if (isFirstLaunch) CacheFlusher.prepareFirstLaunch()

            if (version == IapVersion.V2_V4) {
                CacheFlusher.logPurchases(
                    currentSet = FetchAdsCoroutine.getPurchases(),
                    sentSet = FetchAdsCoroutine.getProductDetails(),
                    isSubscription = false,
                    packageName = packageName,
                    flushVersion = version,
                    isFirstLaunch = isFirstLaunch,
                )
                CacheFlusher.logPurchases(
                    currentSet = FetchAdsCoroutine.getSubscriptions(),
                    sentSet = FetchAdsCoroutine.getProductDetails(),
                    isSubscription = true,
                    packageName = packageName,
                    flushVersion = version,
                    isFirstLaunch = isFirstLaunch,
                )
                FetchAdsCoroutine.getPurchases().clear()
                FetchAdsCoroutine.getSubscriptions().clear()
            } else {
                // Every version other than V2_V4 reads SubscriptionCache. Each read is guarded on
                // its own, and a failed or skipped read gives null, which is passed to
                // logPurchases as is.
                val purchases = if (!ErrorGuard.isCrashing(SubscriptionCache::class.java)) {
                    try {
                        SubscriptionCache.purchases
                    } catch (t: Throwable) {
                        ErrorGuard.handleCrash(SubscriptionCache::class.java, t)
                        null
                    }
                } else {
                    null
                }
                val productDetails = if (!ErrorGuard.isCrashing(SubscriptionCache::class.java)) {
                    try {
                        SubscriptionCache.productDetails
                    } catch (t: Throwable) {
                        ErrorGuard.handleCrash(SubscriptionCache::class.java, t)
                        null
                    }
                } else {
                    null
                }
                CacheFlusher.logPurchases(
                    currentSet = purchases,
                    sentSet = productDetails,
                    isSubscription = false,
                    packageName = packageName,
                    flushVersion = version,
                    isFirstLaunch = isFirstLaunch,
                )
                val subscriptions = if (!ErrorGuard.isCrashing(SubscriptionCache::class.java)) {
                    try {
                        SubscriptionCache.subscriptions
                    } catch (t: Throwable) {
                        ErrorGuard.handleCrash(SubscriptionCache::class.java, t)
                        null
                    }
                } else {
                    null
                }
                // Subscriptions are also compared against SubscriptionCache.productDetails, the
                // same source used for one-time purchases above.
                val subscriptionDetails = if (!ErrorGuard.isCrashing(SubscriptionCache::class.java)) {
                    try {
                        SubscriptionCache.productDetails
                    } catch (t: Throwable) {
                        ErrorGuard.handleCrash(SubscriptionCache::class.java, t)
                        null
                    }
                } else {
                    null
                }
                CacheFlusher.logPurchases(
                    currentSet = subscriptions,
                    sentSet = subscriptionDetails,
                    isSubscription = true,
                    packageName = packageName,
                    flushVersion = version,
                    isFirstLaunch = isFirstLaunch,
                )
                // The sets are fetched again for clearing only after both logging calls, so
                // nothing is removed before it has been logged.
                val purchasesToClear = if (!ErrorGuard.isCrashing(SubscriptionCache::class.java)) {
                    try {
                        SubscriptionCache.purchases
                    } catch (t: Throwable) {
                        ErrorGuard.handleCrash(SubscriptionCache::class.java, t)
                        null
                    }
                } else {
                    null
                }
                purchasesToClear!!.clear()
                val subscriptionsToClear = if (!ErrorGuard.isCrashing(SubscriptionCache::class.java)) {
                    try {
                        SubscriptionCache.subscriptions
                    } catch (t: Throwable) {
                        ErrorGuard.handleCrash(SubscriptionCache::class.java, t)
                        null
                    }
                } else {
                    null
                }
                subscriptionsToClear!!.clear()
            }

            // This runs only once logging and clearing are done. An exception earlier goes to the
            // outer catch and skips it.
            if (isFirstLaunch) CacheFlusher.finishFirstLaunch()
        } catch (t: Throwable) {
            ErrorGuard.handleCrash(this, t)
        }
    }
}
