/*
 * Wires Hilt injection by hand into fifteen activity classes that extend this base and are told
 * apart by the index given to the constructor. A context-available listener runs injectActivity
 * inside super.onCreate. It reaches the activity component through generatedComponent and
 * getComponentManager, which build one ActivityComponentManager per instance under double-checked
 * locking. It then casts this to the class chosen by index and fills that class's AnalyticsManager
 * field and, for most classes, a Preferences field from singleton providers. onCreate keeps the
 * SavedStateHandleHolder and seeds it with ViewModel creation extras when needed, onDestroy clears
 * it, and getDefaultViewModelProviderFactory routes ViewModel creation through Hilt.
 */
package app.base;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.account.AccountSettingsComponent;
import app.di.ActivityRetainedComponent;
import app.di.SingletonComponent;
import app.location.CarLocComponent;
import app.map.DetailsComponent;
import app.preferences.Preferences;
import app.search2.SearchComponent;
import app.startup.MainComponent;
import app.travellers.PassengerComponent;
import calendar.CalendarComponent;
import com.syralor.nearme.modules.analytics.AnalyticsManager;
import com.syralor.nearme.modules.common.about.AboutActivity;
import com.syralor.nearme.modules.common.calendar.CalendarActivity;
import com.syralor.nearme.modules.common.cardetail.DetailsActivity;
import com.syralor.nearme.modules.common.destination.CarLocActivity;
import com.syralor.nearme.modules.common.main.MainActivity;
import com.syralor.nearme.modules.common.onboarding.OnBoardingActivity;
import com.syralor.nearme.modules.common.profile.AccountSettingsActivity;
import com.syralor.nearme.modules.common.search.SearchActivity;
import com.syralor.nearme.modules.common.splash.SplashActivity;
import com.syralor.nearme.modules.flight.calendar.CalendarFlightActivity;
import com.syralor.nearme.modules.flight.destination.FlightLocActivity;
import com.syralor.nearme.modules.flight.passenger.PassengerActivity;
import com.syralor.nearme.modules.hotel.calendar.CalendarHotelActivity;
import com.syralor.nearme.modules.hotel.destination.HotelLocActivity;
import com.syralor.nearme.modules.hotel.guest.GuestsActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;


import app.hotelcalendar.CalendarHotelComponent;

import app.hotellocation.HotelLocComponent;

import app.guests.GuestsComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.onboarding.OnBoardingComponent;

import androidx.appcompat.app.AppCompatActivity;

import app.splash.SplashComponent;

import dagger.hilt.internal.GeneratedComponentManager;

import app.flightcalendar.CalendarFlightComponent;

import app.flightlocation.FlightLocComponent;

public abstract class HiltBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Assigned in onCreate only when the application implements GeneratedComponentManager;
     * otherwise it stays null, which is why onDestroy checks it before clearing.
     */
    public SavedStateHandleHolder extrasHolder;
    /**
     * Null until the first getComponentManager call. It is volatile so that the unlocked first
     * read in every double-checked creation path sees a fully built manager once another thread
     * has published it.
     */
    public volatile ActivityComponentManager componentManager;
    // Selects which of the merged activities this instance serves
    public final int index;
    /**
     * Monitor for creating componentManager; every creation path locks this same object, so at
     * most one manager is ever assigned per instance.
     */
    public final Object lock = new Object();
    /**
     * Makes repeat injectActivity calls no-ops. It is set before the component is looked up, so if
     * a lookup or cast throws, a later call does not retry the injection.
     */
    public boolean injected;

    /**
     * The subclass must pass the index that matches its own class, because injectActivity casts
     * this by index. An instance built with 7 must be a SearchActivity, and one built with any
     * index outside 0 to 13 must be a GuestsActivity, or the first context callback throws
     * ClassCastException.
     */
    public HiltBaseActivity(int i) {
        this.index = i;
        // Starts false so the first context callback performs the injection.
        this.injected = false;
        // Injection runs as soon as the activity has a context, before onCreate.
        addOnContextAvailableListener(context -> injectActivity());
    }

    /**
     * Every branch builds the same ActivityComponentManager bound to this activity, so the index
     * does not change the result. The lazy getters call it only while holding lock and only when
     * componentManager is still null.
     */
    public final ActivityComponentManager createComponentManager() {
        switch (index) {
            case 0: return new ActivityComponentManager(this);
            case 1: return new ActivityComponentManager(this);
            case 2: return new ActivityComponentManager(this);
            case 3: return new ActivityComponentManager(this);
            case 4: return new ActivityComponentManager(this);
            case 5: return new ActivityComponentManager(this);
            case 6: return new ActivityComponentManager(this);
            case 7: return new ActivityComponentManager(this);
            case 8: return new ActivityComponentManager(this);
            case 9: return new ActivityComponentManager(this);
            case 10: return new ActivityComponentManager(this);
            case 11: return new ActivityComponentManager(this);
            case 12: return new ActivityComponentManager(this);
            case 13: return new ActivityComponentManager(this);
            // Covers every index outside 0 to 13, negatives included.
            default: return new ActivityComponentManager(this);
        }
    }

    /**
     * Each branch is guarded by injected and follows one path. It resolves the activity component,
     * casts it to the per-activity component type and to ActivityRetainedComponent, and takes its
     * singletonComponent. It then copies provider values into the concrete activity's fields.
     * Indices 0 and 6 read only the analytics provider. Index 13 and default store the Preferences
     * value in dataProvider instead of preferences. Most other branches set both preferences and
     * analyticsManager.
     */
    public final void injectActivity() {
        switch (index) {
            case 0:
                // Checked and set without the lock, so this guards against repeat calls, not
                // concurrent ones.
                if (!injected) {
                    injected = true;
                    // The first call here goes through getComponentManager and so creates the
                    // component manager for this instance.
                    AboutComponent injectMainActivity = (AboutComponent) generatedComponent();
                    AboutActivity mainActivityA = (AboutActivity) this;
                    // The same object is viewed as ActivityRetainedComponent to reach
                    // singletonComponent. If the component lacks that type, the cast throws before
                    // analyticsManager is set, with injected already true.
                    ActivityRetainedComponent ok = (ActivityRetainedComponent) injectMainActivity;
                    // The provider hands back an Object here, so the value is cast to
                    // AnalyticsManager when stored.
                    Object injectMainActivityContracts = ok.singletonComponent.analyticsManagerProvider.get();
                    mainActivityA.analyticsManager = (AnalyticsManager) injectMainActivityContracts;
                }
                return;
            case 1:
                if (!injected) {
                    injected = true;
                    CalendarComponent injectCalendarActivity = (CalendarComponent) generatedComponent();
                    CalendarActivity mainActivityB = (CalendarActivity) this;
                    ActivityRetainedComponent ok2 = (ActivityRetainedComponent) injectCalendarActivity;
                    // The singleton component is read once and used for both providers below.
                    SingletonComponent singletonComponent = ok2.singletonComponent;
                    Object localeProvider = singletonComponent.localeProvider.get();
                    // Whatever localeProvider supplies is stored as the activity's Preferences;
                    // the cast fails at injection time if it yields another type.
                    mainActivityB.preferences = (Preferences) localeProvider;
                    Object injectMainActivityContractsA = singletonComponent.analyticsManagerProvider.get();
                    mainActivityB.analyticsManager = (AnalyticsManager) injectMainActivityContractsA;
                }
                return;
            case 2:
                if (!injected) {
                    injected = true;
                    DetailsComponent injectDetailsActivity = (DetailsComponent) generatedComponent();
                    DetailsActivity mainActivityC = (DetailsActivity) this;
                    ActivityRetainedComponent ok3 = (ActivityRetainedComponent) injectDetailsActivity;
                    SingletonComponent singletonComponent2 = ok3.singletonComponent;
                    Object localeProvider2 = singletonComponent2.localeProvider.get();
                    mainActivityC.preferences = (Preferences) localeProvider2;
                    // Preferences is assigned before analyticsManager in each two-provider branch.
                    // If the analytics lookup throws, preferences is already set while injected is
                    // true.
                    Object injectMainActivityContractsB = singletonComponent2.analyticsManagerProvider.get();
                    mainActivityC.analyticsManager = (AnalyticsManager) injectMainActivityContractsB;
                }
                return;
            case 3:
                if (!injected) {
                    injected = true;
                    CarLocComponent injectCarLocActivity = (CarLocComponent) generatedComponent();
                    CarLocActivity mainActivityD = (CarLocActivity) this;
                    ActivityRetainedComponent ok4 = (ActivityRetainedComponent) injectCarLocActivity;
                    SingletonComponent singletonComponent3 = ok4.singletonComponent;
                    Object localeProvider3 = singletonComponent3.localeProvider.get();
                    mainActivityD.preferences = (Preferences) localeProvider3;
                    Object injectMainActivityContractsC = singletonComponent3.analyticsManagerProvider.get();
                    mainActivityD.analyticsManager = (AnalyticsManager) injectMainActivityContractsC;
                }
                return;
            case 4:
                if (!injected) {
                    injected = true;
                    // Index 4 serves MainActivity; the object generatedComponent returns must also
                    // be a MainComponent, or this cast throws.
                    MainComponent injectMainActivity2 = (MainComponent) generatedComponent();
                    MainActivity mainActivityE = (MainActivity) this;
                    ActivityRetainedComponent ok5 = (ActivityRetainedComponent) injectMainActivity2;
                    SingletonComponent singletonComponent4 = ok5.singletonComponent;
                    Object localeProvider4 = singletonComponent4.localeProvider.get();
                    mainActivityE.preferences = (Preferences) localeProvider4;
                    Object injectMainActivityContractsD = singletonComponent4.analyticsManagerProvider.get();
                    mainActivityE.analyticsManager = (AnalyticsManager) injectMainActivityContractsD;
                }
                return;
            case 5:
                if (!injected) {
                    injected = true;
                    OnBoardingComponent computation = (OnBoardingComponent) generatedComponent();
                    OnBoardingActivity mainActivityF = (OnBoardingActivity) this;
                    ActivityRetainedComponent ok6 = (ActivityRetainedComponent) computation;
                    SingletonComponent singletonComponent5 = ok6.singletonComponent;
                    Preferences localeProvider5 = (Preferences) singletonComponent5.localeProvider.get();
                    Object injectMainActivityContractsE = singletonComponent5.analyticsManagerProvider.get();
                    mainActivityF.analyticsManager = (AnalyticsManager) injectMainActivityContractsE;
                }
                return;
            case 6:
                if (!injected) {
                    injected = true;
                    AccountSettingsComponent injectMainActivityA = (AccountSettingsComponent) generatedComponent();
                    AccountSettingsActivity mainActivityG = (AccountSettingsActivity) this;
                    ActivityRetainedComponent ok7 = (ActivityRetainedComponent) injectMainActivityA;
                    // Index 6 goes straight from the component to the analytics provider without
                    // keeping singletonComponent, since only one provider is read.
                    Object injectMainActivityContractsF = ok7.singletonComponent.analyticsManagerProvider.get();
                    mainActivityG.analyticsManager = (AnalyticsManager) injectMainActivityContractsF;
                }
                return;
            case 7:
                if (!injected) {
                    injected = true;
                    SearchComponent injectSearchActivity = (SearchComponent) generatedComponent();
                    SearchActivity mainActivityH = (SearchActivity) this;
                    ActivityRetainedComponent ok8 = (ActivityRetainedComponent) injectSearchActivity;
                    SingletonComponent singletonComponent6 = ok8.singletonComponent;
                    Object localeProvider6 = singletonComponent6.localeProvider.get();
                    mainActivityH.preferences = (Preferences) localeProvider6;
                    Object injectMainActivityContractsG = singletonComponent6.analyticsManagerProvider.get();
                    mainActivityH.analyticsManager = (AnalyticsManager) injectMainActivityContractsG;
                }
                return;
            case 8:
                if (!injected) {
                    injected = true;
                    SplashComponent injectSplashActivity = (SplashComponent) generatedComponent();
                    SplashActivity mainActivityI = (SplashActivity) this;
                    ActivityRetainedComponent ok9 = (ActivityRetainedComponent) injectSplashActivity;
                    SingletonComponent singletonComponent7 = ok9.singletonComponent;
                    Object localeProvider7 = singletonComponent7.localeProvider.get();
                    mainActivityI.preferences = (Preferences) localeProvider7;
                    Object injectMainActivityContractsH = singletonComponent7.analyticsManagerProvider.get();
                    mainActivityI.analyticsManager = (AnalyticsManager) injectMainActivityContractsH;
                }
                return;
            case 9:
                if (!injected) {
                    injected = true;
                    // The flight and hotel branches (9 to 13 and default) take the same
                    // two-provider path; only the component and activity types and the target
                    // field names differ.
                    CalendarFlightComponent injectCalendarFlightActivity = (CalendarFlightComponent) generatedComponent();
                    CalendarFlightActivity mainActivityJ = (CalendarFlightActivity) this;
                    ActivityRetainedComponent ok10 = (ActivityRetainedComponent) injectCalendarFlightActivity;
                    SingletonComponent singletonComponent8 = ok10.singletonComponent;
                    Object localeProvider8 = singletonComponent8.localeProvider.get();
                    mainActivityJ.preferences = (Preferences) localeProvider8;
                    Object injectMainActivityContractsI = singletonComponent8.analyticsManagerProvider.get();
                    mainActivityJ.analyticsManager = (AnalyticsManager) injectMainActivityContractsI;
                }
                return;
            case 10:
                if (!injected) {
                    injected = true;
                    FlightLocComponent injectFlightLocActivity = (FlightLocComponent) generatedComponent();
                    FlightLocActivity mainActivityK = (FlightLocActivity) this;
                    ActivityRetainedComponent ok11 = (ActivityRetainedComponent) injectFlightLocActivity;
                    SingletonComponent singletonComponent9 = ok11.singletonComponent;
                    Object localeProvider9 = singletonComponent9.localeProvider.get();
                    mainActivityK.preferences = (Preferences) localeProvider9;
                    Object injectMainActivityContractsJ = singletonComponent9.analyticsManagerProvider.get();
                    mainActivityK.analyticsManager = (AnalyticsManager) injectMainActivityContractsJ;
                }
                return;
            case 11:
                if (!injected) {
                    injected = true;
                    PassengerComponent injectPassengerActivity = (PassengerComponent) generatedComponent();
                    PassengerActivity mainActivityL = (PassengerActivity) this;
                    ActivityRetainedComponent ok12 = (ActivityRetainedComponent) injectPassengerActivity;
                    SingletonComponent singletonComponent10 = ok12.singletonComponent;
                    Object localeProvider10 = singletonComponent10.localeProvider.get();
                    mainActivityL.preferences = (Preferences) localeProvider10;
                    Object injectMainActivityContractsK = singletonComponent10.analyticsManagerProvider.get();
                    mainActivityL.analyticsManager = (AnalyticsManager) injectMainActivityContractsK;
                }
                return;
            case 12:
                if (!injected) {
                    injected = true;
                    CalendarHotelComponent injectCalendarHotelActivity = (CalendarHotelComponent) generatedComponent();
                    CalendarHotelActivity mainActivityM = (CalendarHotelActivity) this;
                    ActivityRetainedComponent ok13 = (ActivityRetainedComponent) injectCalendarHotelActivity;
                    SingletonComponent singletonComponent11 = ok13.singletonComponent;
                    Object localeProvider11 = singletonComponent11.localeProvider.get();
                    mainActivityM.preferences = (Preferences) localeProvider11;
                    Object injectMainActivityContractsL = singletonComponent11.analyticsManagerProvider.get();
                    mainActivityM.analyticsManager = (AnalyticsManager) injectMainActivityContractsL;
                }
                return;
            case 13:
                if (!injected) {
                    injected = true;
                    HotelLocComponent injectHotelLocActivity = (HotelLocComponent) generatedComponent();
                    HotelLocActivity mainActivityN = (HotelLocActivity) this;
                    ActivityRetainedComponent ok14 = (ActivityRetainedComponent) injectHotelLocActivity;
                    SingletonComponent singletonComponent12 = ok14.singletonComponent;
                    Object localeProvider12 = singletonComponent12.localeProvider.get();
                    // HotelLocActivity keeps the Preferences value in a field named dataProvider
                    // rather than preferences.
                    mainActivityN.dataProvider = (Preferences) localeProvider12;
                    Object injectMainActivityContractsM = singletonComponent12.analyticsManagerProvider.get();
                    mainActivityN.analyticsManager = (AnalyticsManager) injectMainActivityContractsM;
                }
                return;
            // Any index not matched above is treated as GuestsActivity, so a subclass passing,
            // say, 14 or -1 must be that class.
            default:
                if (!injected) {
                    injected = true;
                    GuestsComponent injectGuestsActivity = (GuestsComponent) generatedComponent();
                    GuestsActivity mainActivityO = (GuestsActivity) this;
                    ActivityRetainedComponent ok15 = (ActivityRetainedComponent) injectGuestsActivity;
                    SingletonComponent singletonComponent13 = ok15.singletonComponent;
                    Object localeProvider13 = singletonComponent13.localeProvider.get();
                    // As with index 13, the Preferences value goes to dataProvider.
                    mainActivityO.dataProvider = (Preferences) localeProvider13;
                    Object injectMainActivityContractsN = singletonComponent13.analyticsManagerProvider.get();
                    mainActivityO.analyticsManager = (AnalyticsManager) injectMainActivityContractsN;
                }
                return;
        }
    }

    /**
     * All branches return the component held by the lazily created component manager.
     * injectActivity casts this result to a per-activity component type and to
     * ActivityRetainedComponent, so the same object must satisfy both casts for the current index.
     */
    @Override
    public final Object generatedComponent() {
        switch (index) {
            case 0: return getComponentManager().generatedComponent();
            case 1: return getComponentManager().generatedComponent();
            case 2: return getComponentManager().generatedComponent();
            case 3: return getComponentManager().generatedComponent();
            case 4: return getComponentManager().generatedComponent();
            case 5: return getComponentManager().generatedComponent();
            case 6: return getComponentManager().generatedComponent();
            case 7: return getComponentManager().generatedComponent();
            case 8: return getComponentManager().generatedComponent();
            case 9: return getComponentManager().generatedComponent();
            case 10: return getComponentManager().generatedComponent();
            case 11: return getComponentManager().generatedComponent();
            case 12: return getComponentManager().generatedComponent();
            case 13: return getComponentManager().generatedComponent();
            default: return getComponentManager().generatedComponent();
        }
    }

    /**
     * Every branch wraps the superclass default factory with Hilt's
     * DefaultViewModelFactories.getActivityFactory. Hilt view models are then built from the
     * activity's component, and other view models fall back to the wrapped factory. A new wrapper
     * is built on each call.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (index) {
            case 0: ViewModelProvider.Factory bottomBar1 = DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()); return bottomBar1;
            case 1: ViewModelProvider.Factory bottomBar12 = DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()); return bottomBar12;
            case 2: ViewModelProvider.Factory bottomBar13 = DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()); return bottomBar13;
            case 3: ViewModelProvider.Factory bottomBar14 = DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()); return bottomBar14;
            case 4: ViewModelProvider.Factory bottomBar15 = DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()); return bottomBar15;
            case 5: ViewModelProvider.Factory bottomBar16 = DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()); return bottomBar16;
            case 6: ViewModelProvider.Factory bottomBar17 = DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()); return bottomBar17;
            case 7: ViewModelProvider.Factory bottomBar18 = DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()); return bottomBar18;
            case 8: ViewModelProvider.Factory bottomBar19 = DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()); return bottomBar19;
            case 9: ViewModelProvider.Factory viewModelFactory = DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()); return viewModelFactory;
            case 10: ViewModelProvider.Factory bottomBar110 = DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()); return bottomBar110;
            case 11: ViewModelProvider.Factory bottomBar111 = DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()); return bottomBar111;
            case 12: ViewModelProvider.Factory bottomBar112 = DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()); return bottomBar112;
            case 13: ViewModelProvider.Factory providerFactory = DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()); return providerFactory;
            default: ViewModelProvider.Factory bottomBar113 = DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory()); return bottomBar113;
        }
    }

    /**
     * super.onCreate must run first. ComponentActivity dispatches context-available listeners
     * there, so injectActivity has already filled the fields before the holder is touched.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        switch (index) {
            case 0: super.onCreate(savedInstanceState);
                // The assignment sits inside the && and so happens only when the application
                // implements GeneratedComponentManager; otherwise extrasHolder stays null. When
                // the holder reports itself invalid, it is given this activity's default ViewModel
                // creation extras.
                if (getApplication() instanceof GeneratedComponentManager && (extrasHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
                    SavedStateHandleHolder holder = extrasHolder;
                    holder.setExtras(getDefaultViewModelCreationExtras());
                    // Each branch returns here, so no case falls through into the next.
                    return;
                } else {
                    // Reached when the holder is already valid or the application is not a
                    // component manager. In the first case extrasHolder is still stored, so
                    // onDestroy clears it.
                    return;
                }
            // Indices 1 to 13 and default repeat the index 0 steps exactly. A change to one branch
            // has to be made in all of them to keep every activity alike.
            case 1: super.onCreate(savedInstanceState);
                if (getApplication() instanceof GeneratedComponentManager && (extrasHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
                    SavedStateHandleHolder holder1 = extrasHolder;
                    holder1.setExtras(getDefaultViewModelCreationExtras());
                    return;
                } else {
                    return;
                }
            case 2: super.onCreate(savedInstanceState);
                if (getApplication() instanceof GeneratedComponentManager && (extrasHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
                    SavedStateHandleHolder holder2 = extrasHolder;
                    holder2.setExtras(getDefaultViewModelCreationExtras());
                    return;
                } else {
                    return;
                }
            case 3: super.onCreate(savedInstanceState);
                if (getApplication() instanceof GeneratedComponentManager && (extrasHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
                    SavedStateHandleHolder holder3 = extrasHolder;
                    holder3.setExtras(getDefaultViewModelCreationExtras());
                    return;
                } else {
                    return;
                }
            case 4: super.onCreate(savedInstanceState);
                if (getApplication() instanceof GeneratedComponentManager && (extrasHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
                    SavedStateHandleHolder holder4 = extrasHolder;
                    holder4.setExtras(getDefaultViewModelCreationExtras());
                    return;
                } else {
                    return;
                }
            case 5: super.onCreate(savedInstanceState);
            if (getApplication() instanceof GeneratedComponentManager && (extrasHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
                SavedStateHandleHolder holder5 = extrasHolder;
                holder5.setExtras(getDefaultViewModelCreationExtras());
                return;
            } else {
                return;
            }
            case 6: super.onCreate(savedInstanceState);
                if (getApplication() instanceof GeneratedComponentManager && (extrasHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
                    SavedStateHandleHolder holder6 = extrasHolder;
                    holder6.setExtras(getDefaultViewModelCreationExtras());
                    return;
                } else {
                    return;
                }
            case 7: super.onCreate(savedInstanceState);
                if (getApplication() instanceof GeneratedComponentManager && (extrasHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
                    SavedStateHandleHolder holder7 = extrasHolder;
                    holder7.setExtras(getDefaultViewModelCreationExtras());
                    return;
                } else {
                    return;
                }
            case 8: super.onCreate(savedInstanceState);
                if (getApplication() instanceof GeneratedComponentManager && (extrasHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
                    SavedStateHandleHolder holder8 = extrasHolder;
                    holder8.setExtras(getDefaultViewModelCreationExtras());
                    return;
                } else {
                    return;
                }
            case 9: super.onCreate(savedInstanceState);
                if (getApplication() instanceof GeneratedComponentManager && (extrasHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
                    SavedStateHandleHolder holder9 = extrasHolder;
                    holder9.setExtras(getDefaultViewModelCreationExtras());
                    return;
                } else {
                    return;
                }
            case 10: super.onCreate(savedInstanceState);
                if (getApplication() instanceof GeneratedComponentManager && (extrasHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
                    SavedStateHandleHolder holder10 = extrasHolder;
                    holder10.setExtras(getDefaultViewModelCreationExtras());
                    return;
                } else {
                    return;
                }
            case 11: super.onCreate(savedInstanceState);
                if (getApplication() instanceof GeneratedComponentManager && (extrasHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
                    SavedStateHandleHolder holder11 = extrasHolder;
                    holder11.setExtras(getDefaultViewModelCreationExtras());
                    return;
                } else {
                    return;
                }
            case 12: super.onCreate(savedInstanceState);
                if (getApplication() instanceof GeneratedComponentManager && (extrasHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
                    SavedStateHandleHolder holder12 = extrasHolder;
                    holder12.setExtras(getDefaultViewModelCreationExtras());
                    return;
                } else {
                    return;
                }
            case 13: super.onCreate(savedInstanceState);
                if (getApplication() instanceof GeneratedComponentManager && (extrasHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
                    SavedStateHandleHolder holder13 = extrasHolder;
                    holder13.setExtras(getDefaultViewModelCreationExtras());
                    return;
                } else {
                    return;
                }
            // Any index outside 0 to 13 takes this path, matching the default branch of
            // injectActivity.
            default: super.onCreate(savedInstanceState);
                if (getApplication() instanceof GeneratedComponentManager && (extrasHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
                    SavedStateHandleHolder holder14 = extrasHolder;
                    holder14.setExtras(getDefaultViewModelCreationExtras());
                    return;
                } else {
                    return;
                }
        }
    }

    /**
     * super.onDestroy runs before the holder is cleared. The holder is null when the application
     * is not a component manager or onCreate did not reach the assignment, and clearing is skipped
     * then.
     */
    @Override
    public void onDestroy() {
        switch (index) {
            case 0: super.onDestroy();
                // Read into a local once so the null check and clear use the same reference.
                SavedStateHandleHolder holder = this.extrasHolder;
                if (holder == null) {
                    return;
                } else {
                    holder.clear();
                    return;
                }
            // Branches 1 to 13 and default match index 0 step for step.
            case 1: super.onDestroy();
                SavedStateHandleHolder holder1 = this.extrasHolder;
                if (holder1 == null) {
                    return;
                } else {
                    holder1.clear();
                    return;
                }
            case 2: super.onDestroy();
                SavedStateHandleHolder holder2 = this.extrasHolder;
                if (holder2 == null) {
                    return;
                } else {
                    holder2.clear();
                    return;
                }
            case 3: super.onDestroy();
                SavedStateHandleHolder holder3 = this.extrasHolder;
                if (holder3 == null) {
                    return;
                } else {
                    holder3.clear();
                    return;
                }
            case 4: super.onDestroy();
                SavedStateHandleHolder holder4 = this.extrasHolder;
                if (holder4 == null) {
                    return;
                } else {
                    holder4.clear();
                    return;
                }
            case 5: super.onDestroy();
                SavedStateHandleHolder holder5 = this.extrasHolder;
                if (holder5 == null) {
                    return;
                } else {
                    holder5.clear();
                    return;
                }
            case 6: super.onDestroy();
                SavedStateHandleHolder holder6 = this.extrasHolder;
                if (holder6 == null) {
                    return;
                } else {
                    holder6.clear();
                    return;
                }
            case 7: super.onDestroy();
                SavedStateHandleHolder holder7 = this.extrasHolder;
                if (holder7 == null) {
                    return;
                } else {
                    holder7.clear();
                    return;
                }
            case 8: super.onDestroy();
                SavedStateHandleHolder holder8 = this.extrasHolder;
                if (holder8 == null) {
                    return;
                } else {
                    holder8.clear();
                    return;
                }
            case 9: super.onDestroy();
                SavedStateHandleHolder holder9 = this.extrasHolder;
                if (holder9 == null) {
                    return;
                } else {
                    holder9.clear();
                    return;
                }
            case 10: super.onDestroy();
                SavedStateHandleHolder holder10 = this.extrasHolder;
                if (holder10 == null) {
                    return;
                } else {
                    holder10.clear();
                    return;
                }
            case 11: super.onDestroy();
                SavedStateHandleHolder holder11 = this.extrasHolder;
                if (holder11 == null) {
                    return;
                } else {
                    holder11.clear();
                    return;
                }
            case 12: super.onDestroy();
                SavedStateHandleHolder holder12 = this.extrasHolder;
                if (holder12 == null) {
                    return;
                } else {
                    holder12.clear();
                    return;
                }
            case 13: super.onDestroy();
                SavedStateHandleHolder holder13 = this.extrasHolder;
                if (holder13 == null) {
                    return;
                } else {
                    holder13.clear();
                    return;
                }
            // The default branch serves any index outside 0 to 13.
            default: super.onDestroy();
                SavedStateHandleHolder holder14 = this.extrasHolder;
                if (holder14 == null) {
                    return;
                } else {
                    holder14.clear();
                    return;
                }
        }
    }

    /**
     * Cases 0 to 10 delegate to the private lazyManager helpers, and 11 to 13 and default inline
     * the same double-checked lock. All of them write the one componentManager field, so whichever
     * path runs first, the instance keeps a single manager. For example, two threads with index 3
     * both read null; one enters the lock and creates the manager, and the other then finds it set
     * and returns the same object.
     */
    public final ActivityComponentManager getComponentManager() {
        switch (index) {
            // The helper letters do not follow index order (index 8 uses lazyManagerA and index 10
            // uses lazyManagerC), but every helper has the same body.
            case 0: ActivityComponentManager lazyManagerS = lazyManagerS(); return lazyManagerS;
            case 1: ActivityComponentManager lazyManagerT = lazyManagerT(); return lazyManagerT;
            case 2: ActivityComponentManager lazyManagerU = lazyManagerU(); return lazyManagerU;
            case 3: ActivityComponentManager lazyManagerV = lazyManagerV(); return lazyManagerV;
            case 4: ActivityComponentManager lazyManagerW = lazyManagerW(); return lazyManagerW;
            case 5: ActivityComponentManager lazyManagerX = lazyManagerX(); return lazyManagerX;
            case 6: ActivityComponentManager lazyManagerY = lazyManagerY(); return lazyManagerY;
            case 7: ActivityComponentManager lazyManagerZ = lazyManagerZ(); return lazyManagerZ;
            case 8: ActivityComponentManager lazyManagerA = lazyManagerA(); return lazyManagerA;
            case 9: ActivityComponentManager lazyManagerB = lazyManagerB(); return lazyManagerB;
            case 10: ActivityComponentManager lazyManagerC = lazyManagerC(); return lazyManagerC;
            case 11: {
                // The unlocked volatile read skips the lock once the manager exists.
                if (this.componentManager == null) {
                    Object lock = this.lock;
                    synchronized (lock) {
                        // Re-checked under the lock because another thread may have created the
                        // manager between the first check and taking the lock.
                        if (this.componentManager == null) {
                            this.componentManager = createComponentManager();
                        }
                    }
                }
                // Returned by reading the field again. It is non-null here unless
                // createComponentManager threw; the exception then propagates and the next call
                // tries again.
                return this.componentManager;
            }
            // Indices 12, 13 and default use the same inline double-check as index 11.
            case 12: {
                if (this.componentManager == null) {
                    Object lock = this.lock;
                    synchronized (lock) {
                        if (this.componentManager == null) {
                            this.componentManager = createComponentManager();
                        }
                    }
                }
                return this.componentManager;
            }
            case 13: {
                if (this.componentManager == null) {
                    Object lock = this.lock;
                    synchronized (lock) {
                        if (this.componentManager == null) {
                            this.componentManager = createComponentManager();
                        }
                    }
                }
                return this.componentManager;
            }
            default: {
                if (this.componentManager == null) {
                    Object lock = this.lock;
                    synchronized (lock) {
                        if (this.componentManager == null) {
                            this.componentManager = createComponentManager();
                        }
                    }
                }
                return this.componentManager;
            }
        }
    }

    /**
     * Double-checked lazy creation: an early return when the manager exists, otherwise a re-check
     * under lock before createComponentManager. This creates at most one manager per instance.
     */
    private ActivityComponentManager lazyManagerS() {
        if (this.componentManager != null) {
            return this.componentManager;
        }
        Object lock = this.lock;
        synchronized (lock) {
            // Needed because a second thread may have created the manager while this one waited
            // for the lock.
            if (this.componentManager == null) {
                this.componentManager = createComponentManager();
            }
        }
        // Read after the block so callers get the manager whichever thread created it.
        return this.componentManager;
    }

    /**
     * Same body as lazyManagerS; serves index 1.
     */
    private ActivityComponentManager lazyManagerT() {
        if (this.componentManager != null) {
            return this.componentManager;
        }
        Object lock = this.lock;
        synchronized (lock) {
            if (this.componentManager == null) {
                this.componentManager = createComponentManager();
            }
        }
        return this.componentManager;
    }

    /**
     * Same body as lazyManagerS; serves index 2.
     */
    private ActivityComponentManager lazyManagerU() {
        if (this.componentManager != null) {
            return this.componentManager;
        }
        Object lock = this.lock;
        synchronized (lock) {
            if (this.componentManager == null) {
                this.componentManager = createComponentManager();
            }
        }
        return this.componentManager;
    }

    /**
     * Same body as lazyManagerS; serves index 3.
     */
    private ActivityComponentManager lazyManagerV() {
        if (this.componentManager != null) {
            return this.componentManager;
        }
        Object lock = this.lock;
        synchronized (lock) {
            if (this.componentManager == null) {
                this.componentManager = createComponentManager();
            }
        }
        return this.componentManager;
    }

    /**
     * Same body as lazyManagerS; serves index 4.
     */
    private ActivityComponentManager lazyManagerW() {
        if (this.componentManager != null) {
            return this.componentManager;
        }
        Object lock = this.lock;
        synchronized (lock) {
            if (this.componentManager == null) {
                this.componentManager = createComponentManager();
            }
        }
        return this.componentManager;
    }

    /**
     * Same body as lazyManagerS; serves index 5.
     */
    private ActivityComponentManager lazyManagerX() {
        if (this.componentManager != null) {
            return this.componentManager;
        }
        Object lock = this.lock;
        synchronized (lock) {
            if (this.componentManager == null) {
                this.componentManager = createComponentManager();
            }
        }
        return this.componentManager;
    }

    /**
     * Same body as lazyManagerS; serves index 6.
     */
    private ActivityComponentManager lazyManagerY() {
        if (this.componentManager != null) {
            return this.componentManager;
        }
        Object lock = this.lock;
        synchronized (lock) {
            if (this.componentManager == null) {
                this.componentManager = createComponentManager();
            }
        }
        return this.componentManager;
    }

    /**
     * Same body as lazyManagerS; serves index 7.
     */
    private ActivityComponentManager lazyManagerZ() {
        if (this.componentManager != null) {
            return this.componentManager;
        }
        Object lock = this.lock;
        synchronized (lock) {
            if (this.componentManager == null) {
                this.componentManager = createComponentManager();
            }
        }
        return this.componentManager;
    }

    /**
     * Same body as lazyManagerS; serves index 8, despite the letter.
     */
    private ActivityComponentManager lazyManagerA() {
        if (this.componentManager != null) {
            return this.componentManager;
        }
        Object lock = this.lock;
        synchronized (lock) {
            if (this.componentManager == null) {
                this.componentManager = createComponentManager();
            }
        }
        return this.componentManager;
    }

    /**
     * Same body as lazyManagerS; serves index 9.
     */
    private ActivityComponentManager lazyManagerB() {
        if (this.componentManager != null) {
            return this.componentManager;
        }
        Object lock = this.lock;
        synchronized (lock) {
            if (this.componentManager == null) {
                this.componentManager = createComponentManager();
            }
        }
        return this.componentManager;
    }

    /**
     * Same body as lazyManagerS; serves index 10, the last index handled by a helper.
     */
    private ActivityComponentManager lazyManagerC() {
        if (this.componentManager != null) {
            return this.componentManager;
        }
        Object lock = this.lock;
        synchronized (lock) {
            if (this.componentManager == null) {
                this.componentManager = createComponentManager();
            }
        }
        // Returns the shared manager; this same field backs getComponentManager for every index.
        return this.componentManager;
    }
}
