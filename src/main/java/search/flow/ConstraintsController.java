package search.flow;

import android.graphics.Path;

import androidx.work.Logger;

import androidx.work.impl.constraints.controllers.BatteryChargingController;
import androidx.work.impl.constraints.controllers.BatteryNotLowController;
import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.constraints.controllers.NetworkConnectedController;
import androidx.work.impl.constraints.controllers.NetworkMeteredController;
import androidx.work.impl.constraints.controllers.NetworkNotRoamingController;
import androidx.work.impl.constraints.controllers.NetworkUnmeteredController;
import androidx.work.impl.constraints.controllers.StorageNotLowController;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;

import com.airbnb.lottie.animation.content.TrimPathContent;
import com.airbnb.lottie.utils.Utils;

import com.android.billingclient.api.ProductDetails;

import image.load.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import search.cache.ControllerEntry;

public final class ConstraintsController {
    public final List trackers  ;

    /**
     * Both branches create the same empty list, so the variant does not change the result.
     */
    public ConstraintsController(int variant) {
        if (variant != 3) {
            this.trackers = new ArrayList();
            return;
        }
        this.trackers = new ArrayList();
    }

    /**
     * Adds one m_2 per object element. Non-object entries are skipped, and a null array leaves the
     * list empty.
     */
    public ConstraintsController(JSONArray jSONArray) {
        ArrayList keyframes;
        keyframes = new ArrayList();
        if (jSONArray != null) {
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject optJSONObject = jSONArray.optJSONObject(i);
                if (optJSONObject != null) {
                    ProductDetails.PricingPhase keyframe = new ProductDetails.PricingPhase(optJSONObject);
                    keyframes.add(keyframe);
                }
            }
        }
        this.trackers = keyframes;
    }

    public ConstraintsController(Trackers trackers) {
        Intrinsics.checkNotNullParameter(trackers, "trackers");
        ConstraintTracker listenerHub;
        // Seven rules in a fixed order. The last four all share the same listenerHub.
        List constraints = CollectionsKt.listOf(new ConstraintController[]{new BatteryChargingController(trackers.getBatteryChargingTracker()), new BatteryNotLowController(trackers.getBatteryNotLowTracker()), new StorageNotLowController(trackers.getStorageNotLowTracker()), new NetworkConnectedController(listenerHub = trackers.getNetworkStateTracker()), new NetworkUnmeteredController(listenerHub), new NetworkNotRoamingController(listenerHub), new NetworkMeteredController(listenerHub)});
        this.trackers = constraints;
    }

    public final void applyToPath(Path transformPath) {
        List keyframes = this.trackers;
        // Walks from the last entry to the first, so keyframes are applied in reverse list order.
        // An empty list returns at once.
        int i = keyframes.size() - 1;

        if (i < 0) {
            return;
        }

        while (true) {
            TrimPathContent keyframe = (TrimPathContent) keyframes.get(i);

            // Null or hidden trim paths are skipped. Start and end are divided by 100 and
            // the offset by 360, so 50 gives 0.5 and 180 gives 0.5.
            if (keyframe != null && !keyframe.isHidden()) {
                float posX = keyframe.getStart().getValue() / 100.0f;
                float posY = keyframe.getEnd().getValue() / 100.0f;
                float rotation = keyframe.getOffset().getValue() / 360.0f;
                Utils.applyTrimPathIfNeeded(transformPath, posX, posY, rotation);
            }
            // Decrements only while i is above 0, so the loop ends right after index 0 and never
            // goes negative.
            if (i != 0) {
                i -= 1;
            } else {
                return;
            }
        }
    }

    /**
     * Collects the rules that apply to the item and report satisfied for their tracker's current
     * state. It returns true only when none did, and an empty list returns true.
     */
    public final boolean checkConstraints(WorkSpec itemBinder) {
        ArrayList list = new ArrayList<>();
        for (Object next : this.trackers) {
            if (((ConstraintController) next).hasConstraint(itemBinder)) {
                ConstraintController listState = (ConstraintController) next;
                if (listState.isConstrained(itemBinder)) {
                    list.add(next);
                }
            }
        }
        if (!list.isEmpty()) {
            Logger logger = Logger.get();
            int index = ConstraintsMonitor.index;
            CollectionsKt.joinToString(list, ", ", "", "", -1, "...", SimpleNameMapper.INSTANCE);
            logger.getClass();
        }
        return list.isEmpty();
    }
    /**
     * Returns the encoder of the first entry whose type is cls or a supertype of it, so entry
     * order decides overlaps. Returns null when nothing matches. Every list element must be a
     * ControllerEntry, or the cast fails.
     */
    public final synchronized ResourceEncoder getControllerFor(Class cls) {
        int size = this.trackers.size();
        for (int i = 0; i < size; i++)
        {
            ControllerEntry entry = (ControllerEntry) this.trackers.get(i);
            if (entry.type.isAssignableFrom(cls))
            return entry.encoder;
        }
        return null;
    }

}
