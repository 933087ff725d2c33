/*
 * Navigates between full-screen fragments in the fragment_host container and delivers results
 * between them. push replaces the container's content and adds a back stack entry whose name
 * equals the fragment tag, "FragTag:" plus the class simple name, so later code can find both the
 * entry and its fragment by that tag. onPushResult pops a finished screen and hands its result
 * either to the target named by its target tag, through setFragmentResult, or to a hosting
 * NActivity. backToFragment pops down to a named entry.
 */
package com.draravex.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.draravex.fragments.NFragment;
import com.draravex.utils.function.Consumer;
import com.draravex.widget.NActivity;
import com.gardebex.R;

public class Screens {
    @Nullable
    public static Fragment findTopmostFragment(@NonNull FragmentActivity activity) {
        return findTopmostFragment(activity.getSupportFragmentManager());
    }

    @Nullable
    public static Fragment findTopmostFragment(@NonNull FragmentManager fragmentManager) {
        return fragmentManager.findFragmentById(R.id.fragment_host);
    }

    /**
     * The tag depends only on the class, so two instances of one class share it, and the top-down
     * searches below stop at the higher entry.
     */
    public static String composeTag(Class cls) {
        return "FragTag:" + cls.getSimpleName();
    }

    public static String composeTag(Fragment fragment) {
        return composeTag(fragment.getClass());
    }

    /**
     * Searches the back stack from the top for this fragment's entry; if none matches, nothing
     * happens. With a target tag the stack is unwound to that target, which processes the result
     * when it next comes to the foreground. Without a target tag the entry is popped and the
     * result goes to an NActivity host as an Intent carrying the data as extras.
     */
    public static void onPushResult(NFragment fragment, int resultCode, @NonNull Bundle data) {
        FragmentActivity activity = fragment.requireActivity();
        String tag = composeTag(fragment);
        String targetTag = fragment.getTargetTag();
        int targetCode = fragment.getTargetCode();
        FragmentManager fm = activity.getSupportFragmentManager();
        for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
            String name = fm.getBackStackEntryAt(i).getName();
            if (TextUtils.equals(name, tag)) {
                // A cancel whose entry sits directly above a fragment with the same target code
                // only pops this entry. For example, with stack [A, B], B cancelling with code 5,
                // and A's own code also 5, B is popped and nobody receives a result.
                if (resultCode == Activity.RESULT_CANCELED && i > 0) {
                    name = fm.getBackStackEntryAt(i - 1).getName();
                    if (!TextUtils.isEmpty(name)) {
                        Fragment prevFragment = fm.findFragmentByTag(name);
                        if (getTargetCode(prevFragment) == targetCode) {
                            fm.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            return;
                        }
                    }
                }
                if (!TextUtils.isEmpty(targetTag)) {
                    backToFragment(fragment, targetTag, resultCode, data);
                } else {
                    fm.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    if (activity instanceof NActivity) {
                        Intent intent = new Intent().putExtras(data);
                        ((NActivity) activity).processResult(targetCode, resultCode, intent);
                    }
                }
                break;
            }
        }
    }

    public static boolean backToFragment(NFragment fragment, String tag, int resultCode, Bundle data) {
        int requestCode = fragment.getTargetCode();
        // The result is stored only when the target is found as an NFragment and the request code
        // is nonzero.
        return backToFragment(fragment.requireActivity(), tag, target -> {
            if (target != null && requestCode != 0) {
                target.setFragmentResult(requestCode, resultCode, data);
            }
        });
    }

    /**
     * Drops everything above the match by popping the entry just above it, inclusive, by its id,
     * since a name may stand higher up too. Returns true whenever the tag is found, even if the
     * consumer is not called.
     */
    public static boolean backToFragment(FragmentActivity activity, String tag, Consumer<NFragment> consumer) {
        FragmentManager fm = activity.getSupportFragmentManager();
        int topIndex = fm.getBackStackEntryCount() - 1;
        for (int i = topIndex; i >= 0; i--) {
            String name = fm.getBackStackEntryAt(i).getName();
            if (TextUtils.equals(name, tag)) {
                if (i < topIndex) {
                    fm.popBackStack(fm.getBackStackEntryAt(i + 1).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                if (consumer != null) {
                    Fragment target = fm.findFragmentByTag(name);
                    if (target instanceof NFragment) {
                        consumer.accept((NFragment) target);
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Climbs to the outermost parent, so a nested fragment pushes into the manager that owns the
     * host rather than into a child manager.
     */
    public static void push(Fragment parentFragment, NFragment fragment) {
        while (parentFragment.getParentFragment() != null) {
            parentFragment = parentFragment.getParentFragment();
        }
        try {
            FragmentManager manager = parentFragment.getParentFragmentManager();
            push(manager, fragment);
        } catch (IllegalStateException e) {
            // fragment host may be destroyed
            e.printStackTrace();
        }
    }

    /**
     * Entry name and fragment tag are the same composed tag, which is what onPushResult and
     * backToFragment match on. commit() is asynchronous, so the fragment is not yet added when
     * this returns.
     */
    public static void push(FragmentManager manager, Fragment fragment) {
        String tag = composeTag(fragment.getClass());
        FragmentTransaction transaction = manager.beginTransaction();

        transaction.addToBackStack(tag);
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        transaction.replace(R.id.fragment_host, fragment, tag);

        transaction.commit();
    }

    public static void replace(Fragment fragment, Fragment replace) {
        String tag = composeTag(fragment.getClass());
        String replaceTag = composeTag(replace.getClass());

        FragmentManager manager = fragment.requireActivity().getSupportFragmentManager();
        // Pops the current fragment's entry and everything above it, then pushes the replacement
        // in its place; both operations are queued in this order.
        manager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        FragmentTransaction transaction = manager.beginTransaction();
        transaction.addToBackStack(replaceTag);
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        transaction.replace(R.id.fragment_host, replace, replaceTag);

        transaction.commit();
    }

    /**
     * Prefers NFragment's resolved code, then the platform request code; null gives 0, the value
     * that means no target.
     */
    public static int getTargetCode(Fragment fragment) {
        if (fragment instanceof NFragment) {
            return ((NFragment) fragment).getTargetCode();
        } else if (fragment != null) {
            return fragment.getTargetRequestCode();
        }
        return 0;
    }

    @Nullable
    public static Fragment getTopFragment(@NonNull NActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_host);
    }

    public static void back(@NonNull FragmentActivity activity) {
        activity.onBackPressed();
    }

    /**
     * Back is ignored while the fragment is paused or hidden.
     */
    public static void back(@NonNull Fragment fragment) {
        if (fragment.isResumed() && fragment.isVisible()) {
            back(fragment.requireActivity());
        }
    }
}
