package app.location;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.c1_2;

import com.syralor.nearme.network.Repository;
import com.syralor.nearme.util.EventBus;

import kotlinx.coroutines.Job;

import app.preferences.Preferences;

public final class LocationViewModel extends c1_2 {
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
		vc.a.s(repository, "repository");
		vc.a.s(preferences, "preferences");
		vc.a.s(eventBus, "eventBus");
		this.repository = repository;
		this.preferences = preferences;
		this.eventBus = eventBus;
		this.nameField = new ObservableField();
		this.codeField = new ObservableField();
		this.resultsLive = new MutableLiveData();
		new MutableLiveData();
		this.resultsView = this.resultsLive;
		this.countField = new ObservableField(Integer.valueOf(0));
		this.eventsLive = new MutableLiveData();
		this.eventsView = this.eventsLive;
		this.pendingLive = new MutableLiveData();
		this.pendingView = this.pendingLive;
		this.errorLive = new MutableLiveData();
		this.loadingLive = new MutableLiveData();
	}
}
