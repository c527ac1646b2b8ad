package retention;

import androidx.fragment.app.Fragment;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * A retained fragment that keeps a screen's running timer and its progress across a
 * configuration change.
 */
public final class RetentionFragment extends Fragment {
    private Observable<Long> timer;
    /**
     * A BehaviorSubject replays its latest progress to a screen that subscribes again after
     * recreation.
     */
    private BehaviorSubject<Long> progressSubject;

    public RetentionFragment() {
        // Retaining the instance carries both fields across a configuration change; without it
        // they start null again.
        setRetainInstance(true);
    }

    public Observable<Long> getTimer() {
        return timer;
    }

    public void setTimer(Observable<Long> timer) {
        this.timer = timer;
    }

    public BehaviorSubject<Long> getProgressSubject() {
        return progressSubject;
    }

    public void setProgressSubject(BehaviorSubject<Long> progressSubject) {
        this.progressSubject = progressSubject;
    }
}
