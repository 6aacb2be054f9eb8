/*
 * Drives a home-screen recorder widget from a state code. The code comes from RecorderService or
 * from the widget's own update callback. updateState picks which panel is visible (record
 * controls, delete confirmation or no-files), swaps button icons, binds each button to a
 * PendingIntent that starts RecorderService with an "action_type" extra, and then sets where a tap
 * on the whole widget leads. updateDuration only rewrites the duration text. Both methods build on
 * one static RemoteViews and hand it to pushUpdate, which applies it to every instance of this
 * provider.
 */
package com.fenvaro.soundrecorder2.soundrecoder;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import com.fenvaro.soundrecorder2.R;
import com.fenvaro.soundrecorder2.activity.MainActivity;
import com.fenvaro.soundrecorder2.activity.SoundRecordActivity;

public class SoundRecordWidget extends AppWidgetProvider {
    public static SoundRecordWidget instance;
    /**
     * Shared by updateState and updateDuration and created lazily by whichever runs first. Because
     * it persists between calls, anything a branch does not set keeps the value from an earlier
     * call.
     */
    public static RemoteViews remoteViews;

    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Redraws from RecorderService's current static state, so a new or refreshed widget
        // matches the recorder.
        updateState(RecorderService.recordState, context);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A broadcast with this action returns before AppWidgetProvider's dispatch, so it never
        // triggers onUpdate; any other action goes to the base class.
        if (action.equals("update_soundrecord_widget")) {
            return;
        }
        super.onReceive(context, intent);
    }

    //更新状态
    public final void updateState(final int state, final Context context) {
        if (remoteViews == null) {
            remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.sound_recorder_widget_layout);
        }
        // State 3 hides the record and no-files panels and shows only the delete panel, whose two
        // buttons send action_type 104 and 105 to RecorderService.
        if (state == 3) {
            //停止录音继续准备删除录音状态
            remoteViews.setViewVisibility(R.id.sound_recorder_widget_ll_record, View.GONE);
            remoteViews.setViewVisibility(R.id.sound_recorder_widget_ll_no_audio_files, View.GONE);
            remoteViews.setViewVisibility(R.id.sound_recorder_widget_ll_delete, View.VISIBLE);
            //删除录音-返回
            Intent intent = new Intent(context, RecorderService.class);
            intent.putExtra("action_type", 104);
            // Each service PendingIntent here has its own request code, 2 to 7, because
            // PendingIntent matching ignores extras: with a shared code, intents that differ only
            // in action_type would resolve to the same PendingIntent. From API 31 a mutability
            // flag is required, so FLAG_IMMUTABLE is used there and FLAG_UPDATE_CURRENT below it.
            PendingIntent pendingIntent = PendingIntent.getService(context, 2, intent,
                    Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.sound_recorder_widget_iv_delete_return, pendingIntent);
            //删除录音-确定
            Intent intent1 = new Intent(context, RecorderService.class);
            intent1.putExtra("action_type", 105);
            PendingIntent pendingIntent1 = PendingIntent.getService(context, 3, intent1,
                    Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.sound_recorder_widget_iv_delete_ok, pendingIntent1);
        } else {
            //关闭删除录音
            remoteViews.setViewVisibility(R.id.sound_recorder_widget_ll_delete, View.GONE);
            //关闭没有音频
            remoteViews.setViewVisibility(R.id.sound_recorder_widget_ll_no_audio_files, View.GONE);
            //打开录音布局
            remoteViews.setViewVisibility(R.id.sound_recorder_widget_ll_record, View.VISIBLE);
            // Any state other than 3 shows the record panel, and a state outside 0 to 3 stops at
            // that. State 1 sets the recording microphone and normal text colour and binds the
            // operation, finish and delete buttons to action_type 101, 102 and 103.
            if (state == 1) {
                //关闭停止文本
                remoteViews.setViewVisibility(R.id.sound_recorder_widget_tv_record_status, View.GONE);
                //设置话筒图标
                remoteViews.setImageViewResource(R.id.sound_recorder_widget_iv_microphone, R.drawable.widget_mikefeng_recording);
                //设置字体颜色
                remoteViews.setTextColor(R.id.sound_recorder_widget_tv_record_duration, context.getResources().getColor(R.color.widget_text));
                //设置暂停按钮并注册事件
                remoteViews.setImageViewResource(R.id.sound_recorder_widget_iv_record_operation, R.drawable.widget_button_pause);
                Intent intent = new Intent(context, RecorderService.class);
                intent.putExtra("action_type", 101);
                PendingIntent pendingIntent = PendingIntent.getService(context, 5, intent,
                        Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(R.id.sound_recorder_widget_iv_record_operation, pendingIntent);
                //设置完成按钮并注册事件
                remoteViews.setImageViewResource(R.id.sound_recorder_widget_iv_record_finish, R.drawable.widget_button_finish);
                Intent intent1 = new Intent(context, RecorderService.class);
                intent1.putExtra("action_type", 102);
                PendingIntent pendingIntent1 = PendingIntent.getService(context, 6, intent1,
                        Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(R.id.sound_recorder_widget_iv_record_finish, pendingIntent1);
                //设置删除按钮并注册事件
                remoteViews.setImageViewResource(R.id.sound_recorder_widget_iv_record_delete, R.drawable.widget_button_delete);
                Intent intent2 = new Intent(context, RecorderService.class);
                intent2.putExtra("action_type", 103);
                PendingIntent pendingIntent2 = PendingIntent.getService(context, 7, intent2,
                        Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(R.id.sound_recorder_widget_iv_record_delete, pendingIntent2);
            } else if ((state == 0) || (state == 2)) {
                // States 0 and 2 both end with the start icon on the operation button, sending
                // action_type 100. State 0 also greys the duration and disables finish and delete
                // by clearing their click intents. State 2 leaves those two buttons as an earlier
                // call set them on the shared RemoteViews.
                if (state == 0) {
                    //设置字体不可用颜色
                    remoteViews.setTextColor(R.id.sound_recorder_widget_tv_record_duration, context.getResources().getColor(R.color.widget_text_off));
                    //隐藏停止录音
                    remoteViews.setViewVisibility(R.id.sound_recorder_widget_tv_record_status, View.GONE);
                    //设置删除按钮不可用图标
                    remoteViews.setImageViewResource(R.id.sound_recorder_widget_iv_record_delete, R.drawable.widget_button_delete_off);
                    //清除删除按钮事件
                    remoteViews.setOnClickPendingIntent(R.id.sound_recorder_widget_iv_record_delete, null);
                    //设置完成按钮不可用图标
                    remoteViews.setImageViewResource(R.id.sound_recorder_widget_iv_record_finish, R.drawable.widget_button_finish_off);
                    //清除完成按钮事件
                    remoteViews.setOnClickPendingIntent(R.id.sound_recorder_widget_iv_record_finish, null);
                    //设置话筒图标非录音状态
                    remoteViews.setImageViewResource(R.id.sound_recorder_widget_iv_microphone, R.drawable.widget_mikefeng_finish);
                } else {
                    //设置字体可用颜色
                    remoteViews.setTextColor(R.id.sound_recorder_widget_tv_record_duration, context.getResources().getColor(R.color.widget_text));
                    //打开停止录音
                    remoteViews.setViewVisibility(R.id.sound_recorder_widget_tv_record_status, View.VISIBLE);
                    //设置话筒图标非录音状态
                    remoteViews.setImageViewResource(R.id.sound_recorder_widget_iv_microphone, R.drawable.widget_mikefeng_pause);
                }
                //设置开始按钮并注册事件
                remoteViews.setImageViewResource(R.id.sound_recorder_widget_iv_record_operation, R.drawable.widget_button_start);
                Intent intent = new Intent(context, RecorderService.class);
                intent.putExtra("action_type", 100);
                PendingIntent pendingIntent = PendingIntent.getService(context, 4, intent,
                        Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
                remoteViews.setOnClickPendingIntent(R.id.sound_recorder_widget_iv_record_operation, pendingIntent);
            }
        }
        // Only state 0 sends a tap on the widget body to MainActivity; every other state,
        // including 3, opens SoundRecordActivity. Both use request code 1 but target different
        // components, so they stay distinct PendingIntents.
        if (state == 0) {
            //非录音状态，点击widget跳转到home
            Intent selectIntent = new Intent(context, MainActivity.class);
            // Needed because the activity is started from a non-activity context.
            selectIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent intent = PendingIntent.getActivity(context, 1,
                    selectIntent, Build.VERSION.SDK_INT < 31 ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.sound_recorder_widget, intent);
        } else {
            //录音状态，点击widget跳转到录音
            Intent selectIntent = new Intent(context, SoundRecordActivity.class);
            selectIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent intent = PendingIntent.getActivity(context, 1,
                    selectIntent, Build.VERSION.SDK_INT < 31 ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_IMMUTABLE);
            remoteViews.setOnClickPendingIntent(R.id.sound_recorder_widget, intent);
        }
        // Nothing reaches the widget until this push, and the whole accumulated RemoteViews is
        // sent, not just the fields changed above.
        pushUpdate(context, remoteViews);
    }

    /**
     * When isPasue is true the text is left as it was, but the RemoteViews is still pushed, so the
     * widget re-applies its current contents.
     */
    public final void updateDuration(Context context, String duration, boolean isPasue) {
        if (remoteViews == null) {
            remoteViews = new RemoteViews(context.getPackageName(),
                    R.layout.sound_recorder_widget_layout);
        }
        if (!isPasue) {
            //录音过程刷新录音时间
            remoteViews.setTextViewText(R.id.sound_recorder_widget_tv_record_duration, duration);
        }
        pushUpdate(context, remoteViews);
    }

    /**
     * Targets every widget of this provider class through its ComponentName rather than specific
     * ids. Any failure, including OutOfMemoryError, is printed and swallowed, so it does not reach
     * the caller.
     */
    public final void pushUpdate(Context context, RemoteViews remoteViews) {
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        try {
            appWidgetManager.updateAppWidget(new ComponentName(context, this.getClass()), remoteViews);
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
