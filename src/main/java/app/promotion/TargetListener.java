/*
 * Callbacks through which an implementer is told to add or remove Glide targets.
 */
package app.promotion;

import com.bumptech.glide.request.target.Target;

public interface TargetListener {


    void addTarget(Target target);

    void removeTarget(Target target);
}
