/*
 * Shows an about screen: it inflates the layout, binds its icons and fills the version label from
 * the package info. While an entrance animation plays, the icons cannot be clicked. They pop in
 * one after another, the halo image slides down, the layout fades in and the back button glides in
 * from the top-left. Clicks are enabled again after animationDuration. The single onClick handler
 * routes each icon: the back button plays the reverse animation and then calls the activity's back
 * action after a delay; the other icons start email, web or browser intents. The remaining
 * lifecycle overrides only log and call super.
 */
package com.tormetix.bahasa.jawa.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.tormetix.bahasa.jawa.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

public class AboutFragment extends Fragment implements View.OnClickListener {

    /**
     * View references bound once in onCreateView and read by the touch listeners, both animation
     * methods and onClick. ivCoba is only animated on exit and has no listeners.
     */
    private CircleImageView ivKembali, ivFb, ivIg, ivEmail, ivYoutube, ivCoba;
    private ImageView ivHalo;
    private TextView tvInformasi;
    private ConstraintLayout clAbout;
    /**
     * Kept as a field so setupAnimationAkhir can stop the entrance set if the back button is
     * tapped while it still runs.
     */
    private AnimatorSet animatorSetAwal;
    /**
     * Shared by both animation methods: the entrance creates it, the exit cancels it and then
     * points it at the new exit animator.
     */
    private ObjectAnimator kembaliAnimator;
    /**
     * Milliseconds per animator. It is also the delay before clicks are re-enabled after the
     * entrance, and the base of the back-button wait (500 + 3 × 100 = 800 ms).
     */
    private long animationDuration = 500;
    /**
     * Stagger step in ms between the icons in both animation methods. The back-button wait adds
     * three steps, so it tracks the last exit animation.
     */
    private long animationDelay = 100;
    /**
     * One log tag for every lifecycle message and for the final Instagram failure log.
     */
    private static String TAG = "lifecycle";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: AboutFragment");
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_about, container, false);

        // Each id must exist in fragment_about; a missing one leaves the field null, and the
        // listener calls below would then throw NullPointerException.
        ivKembali = view.findViewById(R.id.iv_kembali);
        ivFb = view.findViewById(R.id.iv_facebook);
        ivIg = view.findViewById(R.id.iv_instagram);
        ivYoutube = view.findViewById(R.id.iv_youtube);
        ivEmail = view.findViewById(R.id.iv_email);
        ivHalo = view.findViewById(R.id.iv_halo);
        tvInformasi = view.findViewById(R.id.tv_versi);
        ivCoba = view.findViewById(R.id.iv_coba);
        clAbout = view.findViewById(R.id.cl_about);

        // All five clickable icons share this fragment's onClick, which tells them apart by view
        // id.
        ivKembali.setOnClickListener(this);
        ivFb.setOnClickListener(this);
        ivIg.setOnClickListener(this);
        ivYoutube.setOnClickListener(this);
        ivEmail.setOnClickListener(this);

        // Runs before the view is returned, so the icons are already locked and animating when the
        // fragment first draws.
        setupAnimationAwal();

        // Stays empty if the lookup throws NameNotFoundException, which makes the label below fall
        // back to the fixed text.
        String nomerVersi = "";
        try {
            // requireNonNull throws NullPointerException if the fragment has no context, that is,
            // if it is not attached.
            nomerVersi = Objects.requireNonNull(getContext()).getPackageManager().getPackageInfo(getContext().getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // An empty version name is replaced by "2.02"; otherwise the package's versionName is
        // shown as is.
        tvInformasi.setText(nomerVersi.equals("") ? "2.02" : nomerVersi);

        return view;
    }

    @Override
    public void onStart() {
        Log.d(TAG, "onStart: AboutFragment");
        super.onStart();
        // Press feedback: ACTION_DOWN enlarges the icon to 115%, and ACTION_UP or ACTION_CANCEL
        // restores 100%. Returning false lets the view handle the event itself, so onClick still
        // fires. onStart can run many times, but setOnTouchListener replaces the previous listener
        // rather than adding another.
        ivKembali.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    ivKembali.setScaleX(1.15f);
                    ivKembali.setScaleY(1.15f);
                }else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                    ivKembali.setScaleX(1);
                    ivKembali.setScaleY(1);
                }
                return false;
            }
        });
        // Same press-scale pattern as the back button, applied to the Facebook icon.
        ivFb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    ivFb.setScaleX(1.15f);
                    ivFb.setScaleY(1.15f);
                }else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                    ivFb.setScaleX(1);
                    ivFb.setScaleY(1);
                }
                return false;
            }
        });

        // Same press-scale pattern for the Instagram icon; it scales even while the icon is locked
        // during animations.
        ivIg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    ivIg.setScaleX(1.15f);
                    ivIg.setScaleY(1.15f);
                }else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                    ivIg.setScaleX(1);
                    ivIg.setScaleY(1);
                }
                return false;
            }
        });

        // Same press-scale pattern for the YouTube icon.
        ivYoutube.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    ivYoutube.setScaleX(1.15f);
                    ivYoutube.setScaleY(1.15f);
                }else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                    ivYoutube.setScaleX(1);
                    ivYoutube.setScaleY(1);
                }
                return false;
            }
        });

        // Same press-scale pattern for the email icon; returning false keeps the mail intent in
        // onClick reachable.
        ivEmail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    ivEmail.setScaleX(1.15f);
                    ivEmail.setScaleY(1.15f);
                }else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                    ivEmail.setScaleX(1);
                    ivEmail.setScaleY(1);
                }
                return false;
            }
        });
    }

    /**
     * Builds and starts the entrance animation and locks the icons for its first animationDuration
     * milliseconds. The back button's animator runs on its own, and the other six animators run in
     * one AnimatorSet.
     */
    private void setupAnimationAwal(){

        // Locks the icons so taps during the entrance do nothing; the Handler at the end of this
        // method unlocks them.
        ivKembali.setClickable(false);
        ivFb.setClickable(false);
        ivEmail.setClickable(false);
        ivIg.setClickable(false);
        ivYoutube.setClickable(false);

        // Email pops first, with no start delay, scaling from 0 to full size on both axes. The
        // listener makes it VISIBLE only when scaling begins.
        ObjectAnimator emailAnimator = ObjectAnimator.ofPropertyValuesHolder(ivEmail,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.0f, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.0f, 1.0f));
        emailAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                ivEmail.setVisibility(View.VISIBLE);
            }
        });

        ObjectAnimator fbAnimator = ObjectAnimator.ofPropertyValuesHolder(ivFb,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.0f, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.0f, 1.0f));
        // Stagger: email 0 ms, Facebook 100, Instagram 200, YouTube 300. With a 500 ms duration,
        // email ends at 500 ms and YouTube at 800 ms.
        fbAnimator.setStartDelay(animationDelay);
        fbAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                ivFb.setVisibility(View.VISIBLE);
            }
        });

        ObjectAnimator igAnimator = ObjectAnimator.ofPropertyValuesHolder(ivIg,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.0f, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.0f, 1.0f));
        igAnimator.setStartDelay(animationDelay * 2);
        igAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                ivIg.setVisibility(View.VISIBLE);
            }
        });

        ObjectAnimator youtubeAnimator = ObjectAnimator.ofPropertyValuesHolder(ivYoutube,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.0f, 1.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.0f, 1.0f));
        youtubeAnimator.setStartDelay(animationDelay * 3);
        youtubeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                ivYoutube.setVisibility(View.VISIBLE);
            }
        });

        // Slides the halo image down from 350 pixels above its laid-out position to that position.
        ObjectAnimator haloAnimator = ObjectAnimator.ofFloat(ivHalo, View.TRANSLATION_Y, -350.0f, 0.0f);

        // Fades the whole about layout in from fully transparent.
        ObjectAnimator aboutAnimator = ObjectAnimator.ofFloat(clAbout, View.ALPHA, 0.0f, 1.0f);

        // Moves the back button from an offset of −150 px on both axes (up and left) to its place,
        // as a straight diagonal because of the linear interpolator. It is started apart from the
        // set and stored so the exit can cancel it.
        kembaliAnimator = ObjectAnimator.ofPropertyValuesHolder(ivKembali,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -150.0f, 0.0f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -150.0f, 0.0f));
        kembaliAnimator.setInterpolator(new LinearInterpolator());
        kembaliAnimator.setDuration(animationDuration);
        kembaliAnimator.start();

        // setDuration and setInterpolator on the set apply to every child, so each icon animates
        // for 500 ms; the per-icon start delays set above still shift when each one begins.
        animatorSetAwal = new AnimatorSet();
        animatorSetAwal.playTogether(emailAnimator, igAnimator, fbAnimator, youtubeAnimator, haloAnimator, aboutAnimator);
        animatorSetAwal.setInterpolator(new LinearInterpolator());
        animatorSetAwal.setDuration(animationDuration);
        animatorSetAwal.start();

        // Unlocks the icons 500 ms after the entrance starts; this Handler posts to the looper of
        // the thread that created it, the main thread here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivKembali.setClickable(true);
                ivFb.setClickable(true);
                ivEmail.setClickable(true);
                ivIg.setClickable(true);
                ivYoutube.setClickable(true);
            }
        }, animationDuration);
    }

    /**
     * Builds and starts the exit animation, which mirrors the entrance. The icons shrink in the
     * reverse order, the halo slides back up, the layout fades out and the back button returns to
     * its offset.
     */
    private void setupAnimationAkhir(){
        // Stops the entrance animators before the exit ones start, so both do not drive the same
        // views' scale, translation and alpha at once. kembaliAnimator is set in the same method
        // as animatorSetAwal, so it is non-null whenever this check passes.
        if(animatorSetAwal != null){
            animatorSetAwal.cancel();
            animatorSetAwal.end();
            kembaliAnimator.cancel();
            kembaliAnimator.end();
        }
        // ivCoba shrinks from full size at once, with no delay; the entrance never animates it.
        ObjectAnimator cobaAnimator = ObjectAnimator.ofPropertyValuesHolder(ivCoba,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.0f));

        ObjectAnimator emailAnimator = ObjectAnimator.ofPropertyValuesHolder(ivEmail,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.0f));
        // Reverse stagger: YouTube 0 ms, Instagram 100, Facebook 200, email 300. The last icon
        // ends at 300 + 500 = 800 ms, which matches the wait in onClick before the back action.
        emailAnimator.setStartDelay(animationDelay * 3);

        ObjectAnimator fbAnimator = ObjectAnimator.ofPropertyValuesHolder(ivFb,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.0f));
        fbAnimator.setStartDelay(animationDelay * 2);

        ObjectAnimator igAnimator = ObjectAnimator.ofPropertyValuesHolder(ivIg,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.0f));
        igAnimator.setStartDelay(animationDelay);

        ObjectAnimator youtubeAnimator = ObjectAnimator.ofPropertyValuesHolder(ivYoutube,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 0.0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.0f));

        // Sends the halo back to 350 pixels above its place, undoing the entrance slide.
        ObjectAnimator haloAnimator = ObjectAnimator.ofFloat(ivHalo, View.TRANSLATION_Y, 0.0f, -350.0f);

        ObjectAnimator aboutAnimator = ObjectAnimator.ofFloat(clAbout, View.ALPHA, 1.0f, 0.0f);

        // Replaces the field with the exit animator, moving the back button from its place to −150
        // px on both axes.
        kembaliAnimator = ObjectAnimator.ofPropertyValuesHolder(ivKembali,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0, -150.0f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0, -150.0f));
        kembaliAnimator.setInterpolator(new LinearInterpolator());
        kembaliAnimator.setDuration(animationDuration);
        kembaliAnimator.start();

        // A local set that is not stored, so nothing else can cancel the exit once it starts.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(cobaAnimator, emailAnimator, fbAnimator, igAnimator, youtubeAnimator, haloAnimator, aboutAnimator);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.setDuration(animationDuration);
        animatorSet.start();
    }

    /**
     * Dispatches by view id. Only the five icons registered in onCreateView reach here, and clicks
     * are ignored while they are locked.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_kembali){
            // Locks every icon first, so further taps cannot restart the exit or launch intents
            // while the screen animates away. Nothing unlocks them afterwards.
            ivKembali.setClickable(false);
            ivFb.setClickable(false);
            ivEmail.setClickable(false);
            ivIg.setClickable(false);
            ivYoutube.setClickable(false);

            setupAnimationAkhir();

            // Waits 500 + 3 × 100 = 800 ms, the end of the last staggered exit animation, before
            // the back action runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skipped when the fragment has already left its activity, by system back
                    // or a rotation, before the delay runs out.
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                }
            }, animationDuration + (animationDelay * 3));
        }else if(v.getId() == R.id.iv_email){
            // Repeats the version lookup for the email body. If it fails, the body simply carries
            // an empty version, with none of the label's fallback.
            String nomerVersi = "";
            try {
                nomerVersi = Objects.requireNonNull(getContext()).getPackageManager().getPackageInfo(getContext().getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The body has four lines: the app version, the Android SDK level as a number, the
            // device brand and model separated by a space, and a closing text from resources.
            String isi = getResources().getString(R.string.versi)+nomerVersi+"\n" +
                    getResources().getString(R.string.versi_android)+ Build.VERSION.SDK_INT+"\n" +
                    getResources().getString(R.string.model_device)+ Build.BRAND+" "+Build.MODEL+"\n" +
                    getResources().getString(R.string.email_isi)+"\n";

            // ACTION_SENDTO with a mailto URI is answered only by apps that handle mailto. The
            // address comes from a string resource.
            Intent em = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto",getResources().getString(R.string.email_developer), null));
            em.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.email_subjek));
            em.putExtra(Intent.EXTRA_TEXT, isi);
            // Wrapping the intent in a chooser with a title from resources makes Android ask which
            // app to use each time.
            startActivity(Intent.createChooser(em, getResources().getString(R.string.title_email)));
        }else if(v.getId() == R.id.iv_facebook){
            // Implicit view intent: Android resolves the URL from resources to a browser or app,
            // or asks the user to pick one.
            Intent facebook = new Intent(Intent.ACTION_VIEW);
            facebook.setData(Uri.parse(getResources().getString(R.string.fb_developer)));
            startActivity(facebook);
        }else if(v.getId() == R.id.iv_youtube){
            // Same implicit view pattern as Facebook, using the YouTube URL resource.
            Intent youtube = new Intent(Intent.ACTION_VIEW);
            youtube.setData(Uri.parse(getResources().getString(R.string.youtube_developer)));
            startActivity(youtube);
        }else if(v.getId() == R.id.iv_instagram){
            intentIG();
        }
    }

    /**
     * Opens the Instagram URL in the first app that accepts it from a fixed list of nine package
     * names, tried in order. Each setPackage replaces the previous target on the same intent. When
     * startActivity throws ActivityNotFoundException, often because that package is not installed,
     * the next catch tries the next package.
     */
    private void intentIG(){
        Intent intentInstagram = new Intent(Intent.ACTION_VIEW);
        intentInstagram.setData(Uri.parse(getResources().getString(R.string.ig_developer)));
        try{
            // Restricting the intent to one package makes startActivity fail at once if that app
            // cannot handle the URL; that failure is the signal to fall through to the next
            // candidate.
            intentInstagram.setPackage("com.android.chrome");
            startActivity(intentInstagram);
        }catch (ActivityNotFoundException e){
            try{
                intentInstagram.setPackage("org.mozilla.rocket");
                startActivity(intentInstagram);
            }catch (ActivityNotFoundException ex){
                try{
                    intentInstagram.setPackage("org.mozilla.firefox");
                    startActivity(intentInstagram);
                }catch (ActivityNotFoundException exx){
                    try{
                        intentInstagram.setPackage("com.UCMobile.intl");
                        startActivity(intentInstagram);
                    }catch (ActivityNotFoundException e4){
                        try{
                            intentInstagram.setPackage("com.opera.browser");
                            startActivity(intentInstagram);
                        }catch (ActivityNotFoundException e5){
                            try{
                                intentInstagram.setPackage("com.opera.mini.native");
                                startActivity(intentInstagram);
                            }catch (ActivityNotFoundException e6){
                                try{
                                    intentInstagram.setPackage("com.google.android.googlequicksearchbox");
                                    startActivity(intentInstagram);
                                }catch (ActivityNotFoundException e7){
                                    try{
                                        intentInstagram.setPackage("com.mi.globalbrowser");
                                        startActivity(intentInstagram);
                                    }catch (ActivityNotFoundException e8){
                                        try{
                                            intentInstagram.setPackage("com.duckduckgo.mobile.android");
                                            startActivity(intentInstagram);
                                        }catch (ActivityNotFoundException e9){
                                            // Reached only after all nine packages failed. The
                                            // exception is logged and the user sees no change on
                                            // screen.
                                            Log.d(TAG, "onClick: "+e9.toString());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This and the overrides below add nothing but a log line before or after the matching super
     * call. The log sequence traces the fragment's lifecycle.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        Log.d(TAG, "onAttach: AboutFragment");
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: AboutFragment");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onActivityCreated: AboutFragment");
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Logs only; animations are not paused or resumed at this or any other lifecycle step.
     */
    @Override
    public void onResume() {
        Log.d(TAG, "onResume: AboutFragment");
        super.onResume();
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause: AboutFragment");
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        Log.d(TAG, "onSaveInstanceState: AboutFragment");
        super.onSaveInstanceState(outState);
    }

    /**
     * Logs only; posted Handler runnables are not removed here, so a pending unlock or back action
     * can still run.
     */
    @Override
    public void onStop() {
        Log.d(TAG, "onStop: AboutFragment");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView: AboutFragment");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: AboutFragment");
        super.onDestroy();
    }

    /**
     * Last log of the sequence; after this, getActivity returns null, which the back-action
     * runnable checks for.
     */
    @Override
    public void onDetach() {
        Log.d(TAG, "onDetach: AboutFragment");
        super.onDetach();
    }
}
