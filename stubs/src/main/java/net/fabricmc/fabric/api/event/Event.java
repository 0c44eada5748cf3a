// Stand-in for Fabric API's Event (net.fabricmc.fabric.api.event.Event): listeners run in phase order.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_2960;

public final class Event<T> {

    public static final class_2960 DEFAULT_PHASE = new class_2960("fabric", "default");

    private final Function<List<T>, T> invokerFactory;
    private final List<class_2960> phaseOrder = new ArrayList<>(List.of(DEFAULT_PHASE));
    private final Map<class_2960, List<T>> listeners = new HashMap<>();

    /** The invoker factory turns the listeners, in order, into one callback. */
    public Event(Function<List<T>, T> invokerFactory) {
        this.invokerFactory = invokerFactory;
    }

    public T invoker() {
        List<T> ordered = new ArrayList<>();
        for (class_2960 phase : phaseOrder) ordered.addAll(listeners.getOrDefault(phase, List.of()));
        return invokerFactory.apply(ordered);
    }

    public void register(T listener) {
        register(DEFAULT_PHASE, listener);
    }

    public void register(class_2960 phase, T listener) {
        if (!phaseOrder.contains(phase)) phaseOrder.add(phase);
        listeners.computeIfAbsent(phase, k -> new ArrayList<>()).add(listener);
    }

    /** The first phase runs before the second. */
    public void addPhaseOrdering(class_2960 firstPhase, class_2960 secondPhase) {
        if (firstPhase.equals(secondPhase)) throw new IllegalArgumentException("Tried to add a phase that depends on itself.");
        if (!phaseOrder.contains(secondPhase)) phaseOrder.add(secondPhase);
        phaseOrder.remove(firstPhase);
        // Places the first phase directly before the second, unlike Fabric, which sorts all
        // declared orderings together.
        phaseOrder.add(phaseOrder.indexOf(secondPhase), firstPhase);
    }
}
