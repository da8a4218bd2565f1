/*
 * Runs one of several unrelated background jobs picked by the integer kind, with target as the
 * object acted on and payload as its argument. call() is the entry point: it switches on kind and
 * forwards to sendOrDeleteReports, queryRows, writeInTransaction or executeWork, and each of those
 * switches on kind again. Each kind must therefore land on matching branches in both switches. The
 * casts of target and payload depend only on kind, so a mismatched pairing fails with a
 * ClassCastException at run time. finalize releases the SqlQuery payload held by the query kinds.
 */
package app.task;

import android.database.Cursor;
import android.os.Binder;

import androidx.lifecycle.w0_2;

import async.Deferred;
import async.DeferredImpl;

import com.facebook.internal.i0_2;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CommonUtils;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.common.UserMetadata;
import com.google.firebase.crashlytics.internal.common.k_2;
import com.google.firebase.crashlytics.internal.common.u_2;
import com.google.firebase.crashlytics.internal.common.v_2;
import com.google.firebase.crashlytics.internal.settings.SettingsDataProvider;
import com.syralor.nearme.dataprovider.AgencyModel;
import com.syralor.nearme.dataprovider.AgencyModelConverter;
import com.syralor.nearme.dataprovider.CarMainModel;
import com.syralor.nearme.dataprovider.CarMainModelConverter;
import com.syralor.nearme.dataprovider.DestiImageModel;
import com.syralor.nearme.dataprovider.DestiImageModelConverter;
import com.syralor.nearme.dataprovider.DisplayTypeModel;
import com.syralor.nearme.dataprovider.DisplayTypeModelConverter;
import com.syralor.nearme.dataprovider.FavoriteItem;
import com.syralor.nearme.dataprovider.FilterModel;
import com.syralor.nearme.dataprovider.FilterModelConverter;
import com.syralor.nearme.dataprovider.LocalDateTimeConverter;
import com.syralor.nearme.dataprovider.LocationListModel;
import com.syralor.nearme.dataprovider.LocationListModelConverter;
import com.syralor.nearme.dataprovider.RecentSearchItems;

import common.Completion;

import dao.FavoriteDao;
import dao.LocationDao;
import dao.RecentSearchDao;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import measurement.AppMetadata;
import measurement.ConsentSettings;
import measurement.MeasurementBinder;
import measurement.MeasurementEngine;
import measurement.MeasurementStore;

import reports.ReportSubmission;
import reports.SendReportsContinuation;

import sqlite.CompiledStatement;

import statements.SharedStatement;

import storage.Database;
import storage.InsertionAdapter;
import storage.SqlQuery;

import util.SharedHelpers;

public final class BackgroundWork implements Callable {
    /**
     * Selects the job. Kind 0 runs a BackgroundTask load, 1 reads measurement data, 2 returns an
     * app instance id, 3 runs a Runnable, 4 sends or deletes crash reports, 5 caches user
     * metadata, 6 runs Crashlytics background setup, 7, 10 and 12 insert rows, 8 deletes a
     * favourite, and 9, 11 and every other value query rows.
     */
    public final int kind;
    public final Object target;
    /**
     * The only non-final field; within this class only the three-argument constructor writes it.
     */
    public Object payload;

    /**
     * Used for every kind except 0. The caller must pass a target and payload of the types that
     * kind's branch casts to.
     */
    public BackgroundWork(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Builds a kind-0 job for a BackgroundTask. payload stays null, and the cast of null to Void[]
     * in call succeeds.
     */
    public BackgroundWork(BackgroundTask task) {
        this.kind = 0;
        this.target = task;
    }

    /**
     * Kind 4 uses a Boolean payload: false deletes the cached reports and true sends them. Any
     * other kind (6 through call) passes payload as a SettingsDataProvider to CrashlyticsCore
     * background initialisation and returns its Deferred.
     */
    public final Deferred sendOrDeleteReports() {
        switch (kind) {
            case 4:
                {
                    // Unboxing needs a non-null Boolean payload; a null payload throws a
                    // NullPointerException here.
                    boolean send = (Boolean) payload;
                    DeferredImpl result;
                    if (!send) {
                        Logger.getLogger().v("Deleting cached crash reports...");
                        ReportSubmission submission = (ReportSubmission) target;
                        k_2 controller = (k_2) submission.controller;
                        // Lists only the entries in the files directory that the filter k_2.t
                        // accepts. listFiles returns null when the directory can't be read, so
                        // that case becomes an empty array and nothing is deleted.
                        i0_2 filter = k_2.t;
                        File[] files = controller.g.getFilesDir().listFiles(filter);
                        if (files == null) {
                            files = new File[0];
                        }
                        int length = files.length;
                        for (int i = 0; i < length; i++) {
                            // The boolean returned by delete is ignored, so a file that can't be
                            // removed is left behind without any error.
                            files[i].delete();
                        }
                        ((k_2) submission.controller).n.removeAllReports();
                        ((k_2) submission.controller).r.complete(null);
                        // The delete path finishes synchronously: the Deferred it returns is
                        // already complete with null.
                        result = SharedHelpers.completedResult(null);
                    } else {
                        Logger.getLogger().d("Sending cached crash reports...");
                        // This branch is reached only when payload is true, so granted is true
                        // here as well.
                        boolean granted = (Boolean) payload;
                        ReportSubmission submission = (ReportSubmission) target;
                        ((k_2) submission.controller).b.grantDataCollectionPermission(granted);
                        // The send runs on this executor only after pendingTask succeeds.
                        // SendReportsContinuation gets this job and the same executor, and its
                        // Deferred becomes the result.
                        Executor executor = ((k_2) submission.controller).e.a;
                        result = ((Deferred) submission.pendingTask).continueOnSuccess(executor,
                                new SendReportsContinuation(this, executor, 0));
                    }
                    return result;
                }
            default:
                return ((CrashlyticsCore) target).doBackgroundInitialization((SettingsDataProvider) payload);
        }
    }

    /**
     * Runs the SqlQuery in payload against the DAO's database and maps each row to a model. Kind 9
     * yields FavoriteItem, 11 yields LocationListModel, and any other kind (13 through call)
     * yields RecentSearchItems. The cursor is closed in finally even if mapping throws; the
     * SqlQuery itself is released only by finalize.
     */
    public final ArrayList queryRows() {
        switch (kind) {
            case 9:
                {
                    FavoriteDao dao = (FavoriteDao) target;
                    Cursor cursor = SharedHelpers.query((Database) dao.database, (SqlQuery) payload);
                    ArrayList list;
                    try {
                        // Each w0_2.p value is computed once per query and reused as the column
                        // position for every row, so these names must match the columns the query
                        // returns.
                        int fIdIndex = w0_2.p(cursor, "fId");
                        int idIndex = w0_2.p(cursor, "id");
                        int urlSafeIdIndex = w0_2.p(cursor, "urlSafeID");
                        int agencyIndex = w0_2.p(cursor, "agency");
                        int carIndex = w0_2.p(cursor, "car");
                        int primaryBookingProviderIndex = w0_2.p(cursor, "primaryBookingProvider");
                        int filterIndex = w0_2.p(cursor, "filter");
                        int displayTotalPriceIndex = w0_2.p(cursor, "displayTotalPrice");
                        int displayBasePriceIndex = w0_2.p(cursor, "displayBasePrice");
                        int displayFullPriceIndex = w0_2.p(cursor, "displayFullPrice");
                        int totalPriceIndex = w0_2.p(cursor, "totalPrice");
                        int basePriceIndex = w0_2.p(cursor, "basePrice");
                        int currencyCodeIndex = w0_2.p(cursor, "currencyCode");
                        int numProvidersIndex = w0_2.p(cursor, "numProviders");
                        int maxDisplayedProvidersIndex = w0_2.p(cursor, "maxDisplayedProviders");
                        int cheapestProviderNameIndex = w0_2.p(cursor, "cheapestProviderName");
                        int isCheapestPrivateIndex = w0_2.p(cursor, "ischeapestprivate");
                        int distanceFromPickUpIndex = w0_2.p(cursor, "distanceFromPickUpFilterLocation");
                        int distanceFromDropOffIndex = w0_2.p(cursor, "distanceFromDropOffFilterLocation");
                        int shareUrlIndex = w0_2.p(cursor, "shareURL");
                        int isPrepaidIndex = w0_2.p(cursor, "isPrepaid");
                        int rankingScoreIndex = w0_2.p(cursor, "rankingScore");
                        int isFavoriteIndex = w0_2.p(cursor, "isFavorite");
                        // The list is sized from getCount, so a query with no rows gives an empty
                        // list rather than null.
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // fId is read without an isNull check, unlike the nullable columns
                            // that follow.
                            int fId = cursor.getInt(fIdIndex);
                            String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                            String urlSafeId = cursor.isNull(urlSafeIdIndex) ? null : cursor.getString(urlSafeIdIndex);
                            String agencyJson = cursor.isNull(agencyIndex) ? null : cursor.getString(agencyIndex);
                            // JSON columns go to the DAO's converters as text, null included; the
                            // converter decides how null is handled.
                            AgencyModel agency = ((AgencyModelConverter) dao.agencyModelConverter).fromJson(agencyJson);
                            String carJson = cursor.isNull(carIndex) ? null : cursor.getString(carIndex);
                            CarMainModel car = ((CarMainModelConverter) dao.carMainModelConverter).fromJson(carJson);
                            String primaryBookingProvider = cursor.isNull(primaryBookingProviderIndex)
                                    ? null : cursor.getString(primaryBookingProviderIndex);
                            String filterJson = cursor.isNull(filterIndex) ? null : cursor.getString(filterIndex);
                            FilterModel filter = ((FilterModelConverter) dao.filterModelConverter).fromJson(filterJson);
                            String displayTotalPrice = cursor.isNull(displayTotalPriceIndex)
                                    ? null : cursor.getString(displayTotalPriceIndex);
                            String displayBasePrice = cursor.isNull(displayBasePriceIndex)
                                    ? null : cursor.getString(displayBasePriceIndex);
                            String displayFullPrice = cursor.isNull(displayFullPriceIndex)
                                    ? null : cursor.getString(displayFullPriceIndex);
                            // totalPrice is the only column read as a double. The other price,
                            // count and distance fields stay as strings.
                            Double totalPrice = cursor.isNull(totalPriceIndex)
                                    ? null : Double.valueOf(cursor.getDouble(totalPriceIndex));
                            String basePrice = cursor.isNull(basePriceIndex) ? null : cursor.getString(basePriceIndex);
                            String currencyCode = cursor.isNull(currencyCodeIndex) ? null : cursor.getString(currencyCodeIndex);
                            String numProviders = cursor.isNull(numProvidersIndex) ? null : cursor.getString(numProvidersIndex);
                            String maxDisplayedProviders = cursor.isNull(maxDisplayedProvidersIndex)
                                    ? null : cursor.getString(maxDisplayedProvidersIndex);
                            String cheapestProviderName = cursor.isNull(cheapestProviderNameIndex)
                                    ? null : cursor.getString(cheapestProviderNameIndex);
                            Integer isCheapestPrivateValue = cursor.isNull(isCheapestPrivateIndex)
                                    ? null : cursor.getInt(isCheapestPrivateIndex);
                            // Integer flags become Boolean by testing for non-zero: 0 gives false,
                            // 1 or 5 give true, and NULL stays null.
                            Boolean isCheapestPrivate = isCheapestPrivateValue == null
                                    ? null : isCheapestPrivateValue.intValue() != 0;
                            String distanceFromPickUp = cursor.isNull(distanceFromPickUpIndex)
                                    ? null : cursor.getString(distanceFromPickUpIndex);
                            String distanceFromDropOff = cursor.isNull(distanceFromDropOffIndex)
                                    ? null : cursor.getString(distanceFromDropOffIndex);
                            String shareUrl = cursor.isNull(shareUrlIndex) ? null : cursor.getString(shareUrlIndex);
                            Integer isPrepaidValue = cursor.isNull(isPrepaidIndex) ? null : cursor.getInt(isPrepaidIndex);
                            Boolean isPrepaid = isPrepaidValue == null ? null : isPrepaidValue.intValue() != 0;
                            String rankingScore = cursor.isNull(rankingScoreIndex) ? null : cursor.getString(rankingScoreIndex);
                            Integer isFavoriteValue = cursor.isNull(isFavoriteIndex) ? null : cursor.getInt(isFavoriteIndex);
                            Boolean isFavorite = isFavoriteValue == null ? null : isFavoriteValue.intValue() != 0;
                            list.add(new FavoriteItem(fId, id, urlSafeId, agency, car, primaryBookingProvider, filter,
                                    displayTotalPrice, displayBasePrice, displayFullPrice, totalPrice, basePrice,
                                    currencyCode, numProviders, maxDisplayedProviders, cheapestProviderName,
                                    isCheapestPrivate, distanceFromPickUp, distanceFromDropOff, shareUrl, isPrepaid,
                                    rankingScore, isFavorite));
                        }
                    } finally {
                        cursor.close();
                    }
                    return list;
                }
            case 11:
                {
                    LocationDao dao = (LocationDao) target;
                    Cursor cursor = SharedHelpers.query((Database) dao.database, (SqlQuery) payload);
                    ArrayList list;
                    try {
                        // As in the favourites case, only the key column lId is read without an
                        // isNull check.
                        int lIdIndex = w0_2.p(cursor, "lId");
                        int idIndex = w0_2.p(cursor, "id");
                        int displayNameIndex = w0_2.p(cursor, "displayname");
                        int locTypeIndex = w0_2.p(cursor, "loctype");
                        int ctidIndex = w0_2.p(cursor, "ctid");
                        int countryIndex = w0_2.p(cursor, "country");
                        int cityNameIndex = w0_2.p(cursor, "cityname");
                        int cityOnlyIndex = w0_2.p(cursor, "cityonly");
                        int apIndex = w0_2.p(cursor, "ap");
                        int apiCodeIndex = w0_2.p(cursor, "apicode");
                        int cityWithoutCountryIndex = w0_2.p(cursor, "cityWithoutCountry");
                        int destinationImagesIndex = w0_2.p(cursor, "destination_images");
                        int displayTypeIndex = w0_2.p(cursor, "displayType");
                        int kayakIdIndex = w0_2.p(cursor, "kayakId");
                        int kayakTypeIndex = w0_2.p(cursor, "kayakType");
                        int nameIndex = w0_2.p(cursor, "name");
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int lId = cursor.getInt(lIdIndex);
                            String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                            String displayName = cursor.isNull(displayNameIndex) ? null : cursor.getString(displayNameIndex);
                            String locType = cursor.isNull(locTypeIndex) ? null : cursor.getString(locTypeIndex);
                            String ctid = cursor.isNull(ctidIndex) ? null : cursor.getString(ctidIndex);
                            String country = cursor.isNull(countryIndex) ? null : cursor.getString(countryIndex);
                            String cityName = cursor.isNull(cityNameIndex) ? null : cursor.getString(cityNameIndex);
                            String cityOnly = cursor.isNull(cityOnlyIndex) ? null : cursor.getString(cityOnlyIndex);
                            String ap = cursor.isNull(apIndex) ? null : cursor.getString(apIndex);
                            String apiCode = cursor.isNull(apiCodeIndex) ? null : cursor.getString(apiCodeIndex);
                            String cityWithoutCountry = cursor.isNull(cityWithoutCountryIndex)
                                    ? null : cursor.getString(cityWithoutCountryIndex);
                            String destinationImagesJson = cursor.isNull(destinationImagesIndex)
                                    ? null : cursor.getString(destinationImagesIndex);
                            // Only destination_images and displayType are turned into models
                            // through the DAO's converters; every other location column is kept as
                            // a string.
                            DestiImageModel destinationImages = ((DestiImageModelConverter) dao.destiImageModelConverter)
                                    .fromJson(destinationImagesJson);
                            String displayTypeJson = cursor.isNull(displayTypeIndex) ? null : cursor.getString(displayTypeIndex);
                            DisplayTypeModel displayType = ((DisplayTypeModelConverter) dao.displayTypeModelConverter)
                                    .fromJson(displayTypeJson);
                            String kayakId = cursor.isNull(kayakIdIndex) ? null : cursor.getString(kayakIdIndex);
                            String kayakType = cursor.isNull(kayakTypeIndex) ? null : cursor.getString(kayakTypeIndex);
                            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                            list.add(new LocationListModel(lId, id, displayName, locType, ctid, country, cityName,
                                    cityOnly, ap, apiCode, cityWithoutCountry, destinationImages, displayType,
                                    kayakId, kayakType, name));
                        }
                    } finally {
                        cursor.close();
                    }
                    return list;
                }
            default:
                {
                    RecentSearchDao dao = (RecentSearchDao) target;
                    Cursor cursor = SharedHelpers.query((Database) dao.database, (SqlQuery) payload);
                    ArrayList list;
                    try {
                        int rIdIndex = w0_2.p(cursor, "rId");
                        int pickUpLocIndex = w0_2.p(cursor, "pickUpLoc");
                        int dropOffLocIndex = w0_2.p(cursor, "dropOffLoc");
                        int pickUpIndex = w0_2.p(cursor, "pickUp");
                        int dropOffIndex = w0_2.p(cursor, "dropOff");
                        list = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            int rId = cursor.getInt(rIdIndex);
                            String pickUpLocJson = cursor.isNull(pickUpLocIndex) ? null : cursor.getString(pickUpLocIndex);
                            // Both location columns share one LocationListModelConverter, and both
                            // date columns go through LocalDateTimeConverter.fromString.
                            LocationListModel pickUpLoc = ((LocationListModelConverter) dao.locationListModelConverter)
                                    .fromJson(pickUpLocJson);
                            String dropOffLocJson = cursor.isNull(dropOffLocIndex) ? null : cursor.getString(dropOffLocIndex);
                            LocationListModel dropOffLoc = ((LocationListModelConverter) dao.locationListModelConverter)
                                    .fromJson(dropOffLocJson);
                            String pickUpText = cursor.isNull(pickUpIndex) ? null : cursor.getString(pickUpIndex);
                            LocalDateTime pickUp = ((LocalDateTimeConverter) dao.localDateTimeConverter).fromString(pickUpText);
                            String dropOffText = cursor.isNull(dropOffIndex) ? null : cursor.getString(dropOffIndex);
                            LocalDateTime dropOff = ((LocalDateTimeConverter) dao.localDateTimeConverter).fromString(dropOffText);
                            list.add(new RecentSearchItems(rId, pickUpLoc, dropOffLoc, pickUp, dropOff));
                        }
                    } finally {
                        cursor.close();
                    }
                    return list;
                }
        }
    }

    /**
     * Performs one write inside a transaction. Kind 7 inserts a FavoriteItem, 8 deletes by a
     * String key, 10 inserts a LocationListModel, and any other kind (12 through call) inserts a
     * RecentSearchItems. setTransactionSuccessful is reached only if the write returns, and
     * endTransaction sits in finally, so the transaction is always ended whether or not it was
     * marked successful.
     */
    public final Completion writeInTransaction() {
        Completion unit = Completion.INSTANCE;
        switch (kind) {
            case 7:
                {
                    FavoriteDao dao = (FavoriteDao) target;
                    ((Database) dao.database).beginTransaction();
                    try {
                        ((InsertionAdapter) dao.insertionAdapter).insert((FavoriteItem) payload);
                        ((Database) dao.database).setTransactionSuccessful();
                    } finally {
                        ((Database) dao.database).endTransaction();
                    }
                    return unit;
                }
            case 8:
                {
                    FavoriteDao dao = (FavoriteDao) target;
                    // The statement comes from the shared deleteStatement and has to go back
                    // through release. The outer finally does this even when the delete or the
                    // transaction throws.
                    CompiledStatement statement = ((SharedStatement) dao.deleteStatement).acquire();
                    String key = (String) payload;
                    // A null key binds SQL NULL to parameter 1 instead of calling bindString.
                    if (key == null) {
                        statement.bindNull(1);
                    } else {
                        statement.bindString(1, key);
                    }
                    try {
                        ((Database) dao.database).beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            ((Database) dao.database).setTransactionSuccessful();
                        } finally {
                            ((Database) dao.database).endTransaction();
                        }
                    } finally {
                        ((SharedStatement) dao.deleteStatement).release(statement);
                    }
                    return unit;
                }
            case 10:
                {
                    LocationDao dao = (LocationDao) target;
                    ((Database) dao.database).beginTransaction();
                    try {
                        ((InsertionAdapter) dao.insertionAdapter).insert((LocationListModel) payload);
                        ((Database) dao.database).setTransactionSuccessful();
                    } finally {
                        ((Database) dao.database).endTransaction();
                    }
                    return unit;
                }
            default:
                {
                    RecentSearchDao dao = (RecentSearchDao) target;
                    ((Database) dao.database).beginTransaction();
                    try {
                        ((InsertionAdapter) dao.insertionAdapter).insert((RecentSearchItems) payload);
                        ((Database) dao.database).setTransactionSuccessful();
                    } finally {
                        ((Database) dao.database).endTransaction();
                    }
                    return unit;
                }
        }
    }

    /**
     * Write kinds discard the helper's return value and give back Completion.INSTANCE. Query and
     * report kinds return the helper's result directly.
     */
    @Override
    public final Object call() {
        Completion unit = Completion.INSTANCE;
        String appInstanceId = null;
        switch (kind) {
            case 0:
                {
                    BackgroundTask task = (BackgroundTask) target;
                    // Set before any work starts, so CallbackFutureTask.done sees that this path
                    // will post the result itself.
                    task.taskInvoked.set(true);
                    try {
                        // Priority 10 is lower than the default 0 on Android's scale, so the load
                        // yields to foreground threads.
                        android.os.Process.setThreadPriority(10);
                        Void[] params = (Void[]) (Object[]) payload;
                        task.executor.loadInBackground();
                        Binder.flushPendingCommands();
                    } catch (Throwable e) {
                        task.cancelled.set(true);
                        throw e;
                    } finally {
                        // Runs in finally, so a result message is posted whether the load
                        // succeeded or threw.
                        task.postResult(null);
                    }
                    return null;
                }
            case 1:
                {
                    MeasurementBinder binder = (MeasurementBinder) target;
                    // ensureReady runs before the store is read, and the store goes through
                    // checkInitialized before readForApp uses payload as the app id.
                    binder.engine.ensureReady();
                    MeasurementStore store = binder.engine.store;
                    MeasurementEngine.checkInitialized(store);
                    return store.readForApp((String) payload);
                }
            case 2:
                {
                    MeasurementEngine engine = (MeasurementEngine) target;
                    String appId = ((AppMetadata) payload).appId;
                    w0_2.j(appId);
                    // Both the stored consent for this app id and the consent string in payload
                    // must allow analytics storage. If either one refuses, a warning is logged and
                    // null is returned.
                    if (engine.getConsent(appId).allowsAnalyticsStorage()
                            && ConsentSettings.fromString(((AppMetadata) payload).consent).allowsAnalyticsStorage()) {
                        appInstanceId = engine.getAppRecord((AppMetadata) payload).getAppInstanceId();
                    } else {
                        engine.getLogger().warning.log("Analytics storage consent denied. Returning null app instance id");
                    }
                    return appInstanceId;
                }
            case 3:
                executeWork();
                return null;
            case 4:
                return sendOrDeleteReports();
            case 5:
                executeWork();
                return null;
            case 6:
                return sendOrDeleteReports();
            case 7:
                writeInTransaction();
                return unit;
            case 8:
                writeInTransaction();
                return unit;
            case 9:
                return queryRows();
            case 10:
                writeInTransaction();
                return unit;
            case 11:
                return queryRows();
            case 12:
                writeInTransaction();
                return unit;
            default:
                return queryRows();
        }
    }

    /**
     * Kind 3 runs the Runnable in payload. Any other kind (5 through call) writes the UserMetadata
     * payload to a per-session file.
     */
    public final void executeWork() {
        switch (kind) {
            case 3:
                ((Runnable) payload).run();
                return;
            default:
                {
                    k_2 controller = (k_2) target;
                    // When f() returns null, the job takes the branch that logs a debug message
                    // and writes nothing.
                    String sessionId = controller.f();
                    if (sessionId == null) {
                        Logger.getLogger().d("Tried to cache user data while no session was open.");
                    } else {
                        controller.n.persistUserId(sessionId);
                        Object charsetHolder = v_2.b;
                        File filesDir = controller.g.getFilesDir();
                        UserMetadata metadata = (UserMetadata) payload;
                        // The file name is the value of f() with user.meta appended and no
                        // separator; for example abc becomes abcuser.meta in the files directory.
                        File file = new File(filesDir, sessionId.concat("user.meta"));
                        Writer writer = null;
                        // Errors while serialising or writing are logged and swallowed. closeOrLog
                        // in finally closes the writer, which is still null if the failure
                        // happened before it was created.
                        try {
                            String json = new u_2(metadata).toString();
                            FileOutputStream stream = new FileOutputStream(file);
                            Charset charset = v_2.b;
                            writer = new BufferedWriter(new OutputStreamWriter(stream, charset));
                            writer.write(json);
                            writer.flush();
                        } catch (Exception e) {
                            Logger.getLogger().e("Error serializing user metadata.", e);
                        } finally {
                            CommonUtils.closeOrLog(writer, "Failed to close user metadata file.");
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public final void finalize() throws Throwable {
        // Kinds 9, 11 and 13 hold a SqlQuery payload, which is released when the job is
        // garbage-collected. Every other kind just runs the superclass finaliser.
        switch (kind) {
            case 9:
                ((SqlQuery) payload).release();
                return;
            case 11:
                ((SqlQuery) payload).release();
                return;
            case 13:
                ((SqlQuery) payload).release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
