/*
 * An RxJava Action that, when run, posts the event it was built with to the default EventBus,
 * reaching the subscribers registered there for its type.
 */
package dialogs;

import com.velnevio.mydefaultpname.container.ContainerEvent;

import io.reactivex.rxjava3.functions.Action;

import org.greenrobot.eventbus.EventBus;

/**
 * Publishes the container event when its wait ends.
 */
public final class ContainerEventConsumer implements Action {
    private final ContainerEvent event;

    public ContainerEventConsumer(ContainerEvent event) {
        this.event = event;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(event);
    }
}
