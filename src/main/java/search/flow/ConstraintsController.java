/*
 * Holds one list whose element type depends on the constructor, plus three methods that each cast
 * the elements to their own type. The int constructor leaves the list empty, the JSON constructor
 * fills it with m_2 objects, and the TrackerSet constructor fills it with seven constraint rules.
 * applyToPath reads PathKeyframe elements, checkConstraints reads ConstraintRule elements and
 * getControllerFor reads ControllerEntry elements. Each method therefore fits only a list built
 * with matching elements, and any other element throws ClassCastException.
 */
package search.flow;

import android.graphics.Path;

import androidx.work.Logger;

import animation.model.PathKeyframe;
import animation.path.PathTransformer;

import com.android.billingclient.api.m_2;

import file.FileUtils;

import graphics.Transform;

import image.load.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import search.cache.ControllerEntry;
import search.flow.rule.ConstraintRule;
import search.flow.rule.NetworkConstraintRule;
import search.flow.rule.StorageConstraintRule;
import search.flow.rule.TrackerConstraintRule;
import search.tracker.ListenerHub;
import search.tracker.TrackerSet;

import work.progress.ItemBinder;

public final class ConstraintsController {
    public final List trackers  ;

    /**
     * Both branches produce the same empty list, whatever the variant.
     */
    public ConstraintsController(int variant) {
        if (variant != 3) {
            this.trackers = new ArrayList();
            return;
        }
        this.trackers = new ArrayList();
    }

    public ConstraintsController(JSONArray jSONArray) {
        ArrayList keyframes;
        keyframes = new ArrayList();
        // A null array gives an empty list. Entries that are not JSON objects are skipped, so list
        // indexes can differ from array indexes.
        if (jSONArray != null) {
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject optJSONObject = jSONArray.optJSONObject(i);
                if (optJSONObject != null) {
                    m_2 keyframe = new m_2(optJSONObject);
                    keyframes.add(keyframe);
                }
            }
        }
        this.trackers = keyframes;
    }

    public ConstraintsController(TrackerSet trackers) {
        Intrinsics.checkNotNullParameter(trackers, "trackers");
        ListenerHub listenerHub;
        // Seven rules in fixed order. The listener hub is shared by four of them: two tracker
        // rules with codes 2 and 3, plus the storage and network rules.
        List constraints = FileUtils.listOf(new ConstraintRule[]{new TrackerConstraintRule(trackers.battery, 0), new TrackerConstraintRule(trackers.network), new TrackerConstraintRule(trackers.location, 4), new TrackerConstraintRule(listenerHub = trackers.listenerHub, 2), new TrackerConstraintRule(listenerHub, 3), new StorageConstraintRule(listenerHub), new NetworkConstraintRule(listenerHub)});
        this.trackers = constraints;
    }

    /**
     * Walks the keyframes from last to first and applies each visible one to the path in that
     * order; an empty list leaves the path untouched.
     */
    public final void applyToPath(Path transformPath) {
        List keyframes = this.trackers;
        int i = keyframes.size() - 1;

        if (i < 0) {
            return;
        }

        while (true) {
            PathKeyframe keyframe = (PathKeyframe) keyframes.get(i);

            Transform transformer = PathTransformer.DEFAULT;

            if (keyframe != null && !keyframe.hidden) {
                // Values are scaled before use, so position 50, scale 200 and rotation 90 become
                // 0.5, 2.0 and 0.25.
                float posX = keyframe.position.getValue() / 100.0f;
                float posY = keyframe.scale.getValue() / 100.0f;
                float rotation = keyframe.rotation.getValue() / 360.0f;
                PathTransformer.applyTo(transformPath, posX, posY, rotation);
            }
            if (i != 0) {
                i -= 1;
            } else {
                return;
            }
        }
    }

    /**
     * Returns true only when no rule that applies to the item reports isSatisfied for its
     * tracker's current state; an empty rule list returns true.
     */
    public final boolean checkConstraints(ItemBinder itemBinder) {
        ArrayList list = new ArrayList<>();
        for (Object next : this.trackers) {
            if (((ConstraintRule) next).appliesTo(itemBinder)) {
                ConstraintRule listState = (ConstraintRule) next;
                if (listState.isSatisfied(listState.tracker.getState())) {
                    list.add(next);
                }
            }
        }
        // When rules matched, their class simple names are produced through SimpleNameMapper.
        if (!list.isEmpty()) {
            Logger logger = Logger.get();
            int index = ConstraintsMonitor.index;
            vb.t_2.k1(list, null, null, null, SimpleNameMapper.INSTANCE, 31);
            logger.getClass();
        }
        return list.isEmpty();
    }
    /**
     * Synchronized linear scan in which the first entry whose type is cls or a supertype wins. An
     * earlier entry for a superclass therefore shadows a later exact match. Returns null when
     * nothing matches.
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
