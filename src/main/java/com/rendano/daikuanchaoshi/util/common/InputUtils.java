/*
 * Small RxJava helpers that keep form widgets in step with input: a resend countdown on a text
 * view, a button enabled only while every field has text, and a clear icon shown only while its
 * field has text. The two binders rely on RxTextView.textChanges, which also emits the current
 * text on subscribe, so the initial state is set at bind time.
 */
package com.rendano.daikuanchaoshi.util.common;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendano.daikuanchaoshi.R;
import com.jakewharton.rxbinding.widget.RxTextView;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.Subscriber;

public class InputUtils {
    //通过验证码获取计时器
    public static Subscription startCountdown(TextView textView) {
        // doOnSubscribe disables and colours the view before the first tick. Each tick shows the
        // number with an S suffix, so 59 becomes "59S", and completion restores the text, colour
        // and clickability. Unsubscribing through the returned Subscription, or an error, skips
        // onCompleted and leaves the view disabled.
        return TimerUtils.countdown(60)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        textView.setEnabled(false);
                        textView.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_ff8c00));
                    }
                })
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        textView.setText("重新获取");
                        textView.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_535353));
                        textView.setEnabled(true);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        textView.setText(integer + "S");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }


    //动态控制按钮是否可用
    public static void bindButtonEnabled(Button button , final EditText... texts) {
        // Every field gets its own listener, and any change rechecks all of them. For example,
        // "abc" and "  " disable the button, since the second trims to nothing. With no fields the
        // button is left untouched.
        Observable.from(texts).subscribe(new Action1<EditText>() {
            @Override
            public void call(final EditText et) {
                RxTextView.textChanges(et)
                        .subscribe(new Action1<CharSequence>() {
                            @Override
                            public void call(CharSequence charSequence) {
                                // A one-element array so the inner callback can update the result.
                                final boolean[] toggle = {true};
                                Observable.from(texts).subscribe(new Action1<EditText>() {
                                    @Override
                                    public void call(EditText et) {
                                       toggle[0] = toggle[0] && et.getText().toString().trim().length()>0?true:false;
                                    }
                                });
                                button.setEnabled(toggle[0]);
                            }

                        });
            }
        });

    }

    //绑定清除按钮和文本是否变化
    public static void bindClearButton(ImageView iv, EditText et) {
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also triggers the textChanges callback below, which hides the
                // icon.
                et.setText("");
                et.setFocusable(true);
                et.setFocusableInTouchMode(true);
                et.requestFocus();
            }
        });

        RxTextView.textChanges(et)
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {

                        // INVISIBLE keeps the icon's space in the layout, so the field does not
                        // shift as the icon appears and disappears.
                        if(charSequence.toString().trim().length()>0){
                            //显示清除按钮
                            iv.setVisibility(View.VISIBLE);
                        }else{
                            //隐藏清除按钮
                            iv.setVisibility(View.INVISIBLE);
                        }
                    }

                });
    }

}
