package search.tracker;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/** Holds the current value of one device condition (true while it holds) and lets rules follow it. */
public class StateTracker {
    public final MutableStateFlow<Object> flow = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public Object getState() {
        return flow.getValue();
    }

    public void setState(Object state) {
        flow.setValue(state);
    }
}
