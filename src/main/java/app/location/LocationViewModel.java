/*
 * Holds the state a location UI binds to: observable name, code and count fields, plus LiveData
 * for results, events, pending items, errors and loading. NetworkResultCollector writes loading,
 * error and event values into the Live fields, and observers read them through the matching View
 * fields. The repository is used only by saveRecentLocation, which stores a chosen location in the
 * background.
 */
package app.location;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.syralor.nearme.dataprovider.LocationListModel;
import com.syralor.nearme.network.Repository;
import com.syralor.nearme.util.EventBus;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import app.preferences.Preferences;

public final class LocationViewModel extends ViewModel {
	public final ObservableField codeField;
	public final ObservableField countField;
	public final MutableLiveData errorLive;
	public final EventBus eventBus;
	public final MutableLiveData eventsLive;
	public final MutableLiveData eventsView;
	public Job job;
	public final MutableLiveData loadingLive;
	public final ObservableField nameField;
	public final Preferences preferences;
	public final MutableLiveData resultsLive;
	public final MutableLiveData pendingLive;
	public final MutableLiveData pendingView;
	public final MutableLiveData resultsView;
	public final Repository repository;

	public LocationViewModel(Application application, Repository repository, Preferences preferences, EventBus eventBus) {
		// Each check throws NullPointerException naming the parameter when it is null, before any
		// field is set.
		Intrinsics.checkNotNullParameter(repository, "repository");
		Intrinsics.checkNotNullParameter(preferences, "preferences");
		Intrinsics.checkNotNullParameter(eventBus, "eventBus");
		this.repository = repository;
		this.preferences = preferences;
		this.eventBus = eventBus;
		this.nameField = new ObservableField();
		this.codeField = new ObservableField();
		this.resultsLive = new MutableLiveData();
		new MutableLiveData();
		// resultsView is the same object as resultsLive, so every value set on resultsLive reaches
		// observers of resultsView; eventsView and pendingView below alias their Live fields the
		// same way.
		this.resultsView = this.resultsLive;
		// Starts at 0 so a bound view reads a number rather than null until a count is set.
		this.countField = new ObservableField(Integer.valueOf(0));
		this.eventsLive = new MutableLiveData();
		this.eventsView = this.eventsLive;
		this.pendingLive = new MutableLiveData();
		this.pendingView = this.pendingLive;
		this.errorLive = new MutableLiveData();
		this.loadingLive = new MutableLiveData();
	}

	/**
	 * Stores the location as a recent one. It runs in its own scope, so finishing the screen does not
	 * cancel the insert.
	 */
	public final Job saveRecentLocation(LocationListModel item) {
		// Each call builds a new CoroutineScope on the IO dispatcher and launches insertLocation
		// there as a suspending call; the returned Job is the only handle for waiting on or
		// cancelling that insert.
		return BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> repository.insertLocation(item, continuation));
	}
}
