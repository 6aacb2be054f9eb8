// Stand-in for BRV (com.github.liangjingkanji:BRV, a RecyclerView binding-adapter library, not served), under the
// minified name z6.f_2 (BindingAdapter): models, one item layout per model type (f: classes, g: interfaces) and
// one bind callback (d).
package z6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public class f_2 extends adapter.AudioListAdapter {
    /** Item layouts of model classes, and of interfaces a model may implement (keys are KClass). */
    public Map<Object, e_2> f;
    public Map<Object, e_2> g;
    /** Binds a row. */
    public Function1<? super c_2, ?> d;
    private List<Object> models = new ArrayList<>();

    /** Makes sure the type maps exist. */
    public void i() {
        if (f == null) f = new LinkedHashMap<>();
        if (g == null) g = new LinkedHashMap<>();
    }

    public List<Object> getModels() {
        return models;
    }

    /** Replaces the models (a copy of the list). */
    @SuppressWarnings("unchecked")
    public void j(List<?> list) {
        models = list == null ? new ArrayList<>() : new ArrayList<>((List<Object>) list);
        notifyDataSetChanged();
    }

    public void addModels(List<?> list) {
        if (list == null || list.isEmpty()) return;
        int start = models.size();
        models.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public void setItems(List<?> items) {
        j(items);
    }

    @Override
    public List<Object> getItems() {
        return models;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public int getItemViewType(int position) {
        i();
        Object model = models.get(position);
        e_2 type = f.get(JvmClassMappingKt.getKotlinClass(model.getClass()));
        if (type == null) {
            for (Map<Object, e_2> pool : java.util.Arrays.asList(f, g)) {
                for (Map.Entry<Object, e_2> entry : pool.entrySet()) {
                    if (JvmClassMappingKt.getJavaClass((KClass<?>) entry.getKey()).isInstance(model)) {
                        type = entry.getValue();
                        break;
                    }
                }
                if (type != null) break;
            }
        }
        if (type == null) {
            throw new IllegalStateException("No item layout for model " + model.getClass().getName());
        }
        return type.layout;
    }

    @Override
    public c_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new c_2(view, this);
    }

    @Override
    public void onBindViewHolder(c_2 holder, int position) {
        holder.bind(models.get(position));
        if (d != null) {
            d.invoke(holder);
        }
    }
}
