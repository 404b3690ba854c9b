/*
 * Controls one hot-button audio clip by tying a downloadable file to a player and keeping a state
 * (IDLE, DOWNLOADING, PLAYING, PAUSED, ERROR) shared by button clicks, download callbacks and
 * player callbacks. A click first asks the factory to stop other clips, then, by state, starts an
 * update check, pauses, resumes or restarts, or cancels a download. Download status callbacks move
 * the state and start playback once the file is finished or up to date. Every state change passes
 * through onStateChanged, which notifies the registered observers and posts an event on the bus.
 */
package de.dalvivan.android.mp3;

import android.content.Context;
import android.view.View;

import de.dalvivan.android.Application;
import de.dalvivan.android.R;
import de.dalvivan.android.hotbuttons.HotButtonType;
import de.dalvivan.android.network.oauth.AuthenticationController;
import de.dalvivan.android.player.service.PlaybackController;
import de.dalvivan.android.player.sleeptimer.SleeptimerFinishedEvent;
import de.dalvivan.android.settings.user.UserSettings;
import de.dalvivan.android.tracking.Tracking;
import de.dalvivan.android.utils.EventBusImpl;
import de.dalvivan.android.utils.ExceptionUtils;
import de.dalvivan.android.utils.Timber;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Mp3 implements Mp3PlayerCallback, Mp3FileCallback, ButtonClickHandler {
	private final HotButtonType type;
	private final Mp3Factory factory;
	private final Mp3FileBase mp3File;
	private final MP3Player mp3Player;

	/**
	 * Written only by onStateChanged, so observers and the event bus see every change.
	 */
	private Mp3State mp3State;
	/**
	 * At most one download progress listener; null when none is set.
	 */
	private MP3DownloadProgressObserver dowloadProgressObserver;
	/**
	 * A set, so each observer is notified once per change.
	 */
	private Set<Mp3StateObserver> observers;

	protected Mp3(final HotButtonType type, final Mp3Factory factory, final Mp3Settings settings) {
		this.type = type;
		this.factory = factory;
		this.mp3File = HotButtonType.getMp3File(type, settings);
		mp3State = Mp3State.IDLE;
		observers = new HashSet<>();
		// mp3File must be resolved before the player is built, because the player is bound to its
		// file path.
		mp3Player = new MP3Player(this, type, mp3File.getFilePath());
	}

	void restoreFromDuckingVolumeImpl() {
		mp3Player.restoreFromDuckingVolume();
	}

	void reduceToDuckingVolumeImpl() {
		mp3Player.reduceToDuckingVolume();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSleeptimerFinishedEvent(final SleeptimerFinishedEvent event) {
		// A sleeptimer the user cancelled leaves playback running; only a timer that runs out
		// stops the clip.
		if (!event.wasUserCancel()) {
			stop(Mp3PostStopAction.DO_NOTHING, event.context);
		}
	}

	@Override
	public View.OnClickListener getOnClickListener(final HotbuttonVersion version) {
		// The context comes from the clicked view on each click, while the version is fixed when
		// the listener is created.
		return new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				onButtonClick(v.getContext(), version);
			}
		};
	}

	public void onButtonClick(final Context context, final HotbuttonVersion version) {
		// Local snapshot that shadows the field; tracking and the switch both use the state from
		// before the click.
		final Mp3State mp3State = getMp3State();
		Timber.v(false, "%s.onFinishButtonClick() | mp3State == %s", getType(), mp3State);

		Tracking.getInstance().onHotbuttonClick(getType(), mp3State, version);

		factory.stopOtherMp3s(context, this);

		switch (mp3State) {
			case ERROR:
			case IDLE:
				// The result comes back through onDownloadStateChange, which starts playback on
				// DOWNLOAD_FINISHED or UP_TO_DATE.
				mp3File.checkForUpdate(this, context);
				break;
			case PLAYING:
				pause();
				break;
			case PAUSED:
				// Restart trace: PAUSED, then stop sets IDLE, so play takes its IDLE branch and
				// starts the player from the beginning, ending in PLAYING.
				if (mp3File.canResume(context)) {
					Timber.v(false, "resume MP3 Playback");
					play(context);
				} else {
					Timber.v(false, "restart MP3 Playback");
					stop(Mp3PostStopAction.DO_NOTHING, context);
					play(context);
				}
				break;
			case DOWNLOADING:
				// A click during a download cancels it and returns to IDLE.
				stop(Mp3PostStopAction.DO_NOTHING, context);
				break;
			default:
				break;
		}
	}

	@Override
	public void onDownloadStateChange(final Mp3FileStatus status, final Context context) {
		Timber.d(false, "%s.onDownloadStateChange(Mp3FileStatus == %s)", type, status);

		switch (status) {
			case DOWNLOAD_CANCELLED:
				onStateChanged(Mp3State.IDLE);
				break;
			case DOWNLOAD_FAILED:
				onStateChanged(Mp3State.ERROR);
				break;
			case DOWNLOAD_RUNNING:
			case DOWNLOAD_CHECKING:
			case DOWNLOAD_CREATE_URL:
				onStateChanged(Mp3State.DOWNLOADING);
				break;
			case DOWNLOAD_FINISHED:
				// IDLE is set before play because play accepts only IDLE or PAUSED.
				onStateChanged(Mp3State.IDLE);
				play(context);
				break;
			case UP_TO_DATE:
				onStateChanged(Mp3State.IDLE);
				play(context);
				break;

			// should not happen
			default:
				Timber.e("Missed case %s", status);
		}
	}

	@Override
	public void onDownloadProgress(final long downloadedBytes, final long totalBytes) {
		// Progress is dropped when no observer is set.
		if (dowloadProgressObserver != null) {
			dowloadProgressObserver.onDownloadProgress(downloadedBytes, totalBytes);
		}
	}

	private void play(final Context context) {
		PlaybackController.getInstance().onMp3Start();

		// Any state other than IDLE or PAUSED is logged and leaves both the state and the player
		// unchanged.
		switch (getMp3State()) {
			case IDLE:
				mp3Player.play(context);
				onStateChanged(Mp3State.PLAYING);
				break;
			case PAUSED:
				mp3Player.resume();
				onStateChanged(Mp3State.PLAYING);
				break;
			default:
				ExceptionUtils.logAndSend("play() - wrong state to start playback: " + getMp3State());
		}
	}

	@Override
	public void onError() {
		Timber.w(false, "onError()");

		onStateChanged(Mp3State.ERROR);
	}

	private void pause() {
		mp3Player.pause();
		onStateChanged(Mp3State.PAUSED);
	}

	public void stop(final Mp3PostStopAction action, final Context context) {
		Timber.v(false, "%s.stop()", type);

		// A running download is cancelled and the player stopped before the state becomes IDLE;
		// the factory then receives the post-stop action.
		mp3File.cancelDownloadIfRunning(context);

		mp3Player.stop();
		onStateChanged(Mp3State.IDLE);

		Mp3Factory.onStop(action);
	}

	private void onStateChanged(final Mp3State mp3State) {
		// Only a real change updates the field and notifies observers.
		if (this.mp3State != mp3State) {
			if (mp3State == Mp3State.ERROR) {
				Timber.w(false, "%s.onLoadingStateChanged(%s) | old == %s", type, mp3State, this.mp3State);
			} else {
				Timber.d(false, "%s.onLoadingStateChanged(%s) | old == %s", type, mp3State, this.mp3State);
			}

			this.mp3State = mp3State;

			for (final Mp3StateObserver observer : observers) {
				observer.onStateChanged(this);
			}

			EventBusImpl.post(new Mp3StateChangedEvent(this));
		} else {
			Timber.v(false, "%s.onLoadingStateChanged(%s) | same state, ignoring", type, mp3State);
			// report to UI anyway
			EventBusImpl.post(new Mp3StateChangedEvent(this));
		}
	}

	public HotButtonType getType() {
		return type;
	}

	public Mp3State getMp3State() {
		return mp3State;
	}

	public int getPlaybackStateCompat() {
		return mp3State.convertToPlaybackStateCompat();
	}

	public void addStateObserver(final Mp3StateObserver observer) {
		// Membership uses the observer's equals; a duplicate is logged and ignored.
		if (observers.contains(observer)) {
			ExceptionUtils.logAndSend("Duplicated registration of observer: " + observer);
			return;
		}
		observers.add(observer);
	}

	public boolean removeStateObserver(final Mp3StateObserver observer) {
		// Returns false when the observer was not registered.
		return observers.remove(observer);
	}

	public boolean deleteFile(final Context context) {
		// Also clears the stored last-modified value for this type, and returns true in every
		// case.
		mp3File.delete();
		UserSettings.getInstance().clearLastModified(context, type);
		return true;
	}

	public void setProgressObserver(final Mp3PlaybackProgressObserver observer) {
		mp3Player.setProgressObserver(observer);
	}

	public void clearProgressObserver() {
		mp3Player.clearProgressObserver();
	}

	public void setDownloadObserver(final MP3DownloadProgressObserver dowloadProgressObserver) {
		this.dowloadProgressObserver = dowloadProgressObserver;
	}

	public void clearDownloadObserver() {
		dowloadProgressObserver = null;
	}

	@Override
	public void onCompletion() {
		// The state returns to IDLE before the playback controller hears of the completion.
		onStateChanged(Mp3State.IDLE);

		PlaybackController.getInstance().onMp3Completion();
	}

	public String getTitle() {
		// TRAFFIC and WEATHER titles depend on the login state, while COMEDY and NEWS are fixed;
		// any other type is logged and gets the literal "NONE".
		switch (getType()) {
			case TRAFFIC:
				if (AuthenticationController.getInstance().isLoggedIn()) {
					return Application.getApplication().getString(R.string.hotbutton_traffic_title_personalized);
				} else {
					return Application.getApplication().getString(R.string.hotbutton_traffic_title_no_personalization);
				}
			case WEATHER:
				if (AuthenticationController.getInstance().isLoggedIn()) {
					return Application.getApplication().getString(R.string.hotbutton_weather_title_personalized);
				} else {
					return Application.getApplication().getString(R.string.hotbutton_weather_title_no_personalization);
				}
			case COMEDY:
				return Application.getApplication().getString(R.string.hotbutton_comedy_title);
			case NEWS:
				return Application.getApplication().getString(R.string.hotbutton_news_title);
			default:
				ExceptionUtils.logAndSend(new IllegalAccessException("type == NONE, should not be asked for title"));
				return "NONE";
		}
	}

	@Override
	public String toString() {
		return "Mp3{" +
			"type=" + type +
			", mp3State=" + mp3State +
			'}';
	}

	public int getCurrentPosition() {
		return mp3Player.getCurrentPosition();
	}

	public int getDuration() {
		return mp3Player.getDuration();
	}

	public boolean isProgressValid() {
		// Delegates to the player's updateAndValidate, which decides whether position and duration
		// can be shown.
		return mp3Player.updateAndValidate();
	}
}
