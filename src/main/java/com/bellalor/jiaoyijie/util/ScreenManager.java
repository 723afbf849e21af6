/*
 * Tracks the app's opened fragments in a static stack and runs FragmentTransactions on the shared
 * BaseFragment.fragmentManager to add, show, hide and remove them. The stack and a separate
 * key-to-fragment map are static and process-wide, so every caller sees and changes the same
 * state; the map is kept apart from the stack. Removal methods pop the stack first and then remove
 * the popped fragment in a transaction committed with commitAllowingStateLoss, so the commit still
 * goes through after the activity's state is saved. BaseFragment.fragmentManager must be non-null
 * before any transaction method is called.
 */
package com.bellalor.jiaoyijie.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.bellalor.jiaoyijie.activity.BaseFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * 功能描述：管理Fragment栈的工具类
 */
public class ScreenManager {
    private static final String TAG = ScreenManager.class.getSimpleName();

    /**
     * Top of stack is the fragment shown most recently; every method reads and changes this one
     * shared instance.
     */
    private static Stack<Fragment> fragmentStack = new Stack<Fragment>();

    private static Map<String, Fragment> fragmentMap = new HashMap<String, Fragment>();

    /**
     * 获取栈顶的Fragment（不出栈）
     *
     */
    public static Fragment peekScreenStack() {
        // Returns null on an empty stack instead of letting Stack.peek throw EmptyStackException,
        // which is what the loops below test to stop.
        return fragmentStack.isEmpty() ? null : fragmentStack.peek();
    }

    /**
     * 弹出栈顶的Fragment
     *
     */
    public static Fragment popScreenStack() {
        return fragmentStack.isEmpty() ? null : fragmentStack.pop();
    }

    /**
     * 将一个Fragment加入栈中（已存在则忽略）
     *
     */
    public static void pushScreenStack(Fragment nFragment) {
        // A fragment already anywhere in the stack is not pushed again and keeps its old position.
        if(!fragmentStack.contains(nFragment)){
            fragmentStack.push(nFragment);
        }
    }

    public static Fragment getCurrentFragment() {
        return peekScreenStack();
    }

    /**
     * 获取栈中指定类型的Fragment
     */
    public static Fragment getFragmentFromStack(Class<? extends Fragment> clazz) {
        Fragment act = null;
        // A Stack iterates from bottom to top, so the oldest match is returned; the class must be
        // equal exactly, so subclasses do not match.
        for (Fragment item : fragmentStack) {
            if (item != null && item.getClass() == clazz) {
                act = item;
                break;
            }
        }
        return act;
    }

    public static void putFragmentToMap(String key, Fragment nFragment){
        fragmentMap.put(key, nFragment);
    }

    public static Fragment getFragmentFromMap(String key){
        return fragmentMap.get(key);
    }

    public static Fragment removeFragmentFromMap(String key){
        return fragmentMap.remove(key);
    }

    /**
     * 清除栈中的Fragment
     */
    public static void clearStack() {
        if (!isEmpty())
            fragmentStack.clear();
    }

    public static void removeAllFragment() {
        // A transaction is begun even when the stack is empty, but it is only committed when
        // something was popped.
        FragmentTransaction transaction = BaseFragment.fragmentManager.beginTransaction();
        if (!isEmpty()) {
            // Pops every fragment and queues its removal in one transaction, so all of them are
            // removed in a single commit.
            while (peekScreenStack() != null) {
                transaction.remove(popScreenStack());
            }
            transaction.commitAllowingStateLoss();
        }
    }

    public static void switchFragment(Fragment to){
        FragmentTransaction transaction = BaseFragment.fragmentManager.beginTransaction();
        // Neither branch pushes "to" or pops "from", so the stack is unchanged by a switch.
        Fragment from = peekScreenStack();
        if(!to.isAdded()){
            transaction.remove(from);
            // The new fragment goes into the container of the current top fragment, found through
            // from.getId(), and the back stack entry lets Back undo the swap.
            transaction.add(from.getId(), to);
            transaction.addToBackStack(null);
        }else{
            transaction.hide(from);
            transaction.show(to);
        }
        transaction.commitAllowingStateLoss();
    }


    /**
     * 判断是否为空
     */
    public static boolean isEmpty() {
        return fragmentStack.empty();
    }

    public static boolean backFragment() {
        return removeFragment();
    }

    public static boolean removeFragment() {
        boolean result = true;
        FragmentTransaction transaction = BaseFragment.fragmentManager.beginTransaction();
        // Returns false only when a fragment was popped and the transaction committed; true means
        // nothing was removed and the caller may handle Back itself.
        if (peekScreenStack() != null && getCount() > 0) {
            Fragment fragment = popScreenStack();
            transaction.remove(fragment);
            Fragment tmp = peekScreenStack();
            // After popping, the new top is shown, or the root fragment when the stack has become
            // empty.
            if (tmp != null)
            	transaction.show(tmp);
            else
            	transaction.show(BaseFragment.mRootFrag);
            // If the activity is gone or finishing, the fragment has still been popped but its
            // removal is not committed and true is returned.
            if (BaseFragment.mOwnActivity != null && !BaseFragment.mOwnActivity.isFinishing()) {
                transaction.commitAllowingStateLoss();
                result = false;
            }
        }
        return result;
    }

    public static boolean removeFragmentToMain() {
        // Each fragment is removed in its own transaction; if the activity is gone or finishing
        // the loop stops right after a pop, leaving that removal uncommitted and the rest of the
        // stack in place.
        while (peekScreenStack() != null) {
            if (getCount() > 0) {
                FragmentTransaction transaction = BaseFragment.fragmentManager.beginTransaction();
                Fragment fragment = popScreenStack();
                transaction.remove(fragment);
                if (BaseFragment.mOwnActivity != null && !BaseFragment.mOwnActivity.isFinishing()) {
                    transaction.commitAllowingStateLoss();
                } else {
                    break;
                }
            }
        }
        return true;
    }


    public static void backToMain() {
        removeFragmentToMain();
        // Runs after the stack is emptied so the root fragment is visible again.
        FragmentTransaction transaction = BaseFragment.fragmentManager.beginTransaction();
        transaction.show(BaseFragment.mRootFrag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 栈中多于一个Fragment时移除栈顶的Fragment
     */
    public static boolean removeTopFragment() {
        boolean result = true;
        FragmentTransaction transaction = BaseFragment.fragmentManager.beginTransaction();
        // Needs at least two entries, so the bottom fragment is never removed here; false means
        // one was removed.
        if (peekScreenStack() != null && getCount() > 1) {
            Fragment fragment = popScreenStack();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
            result = false;
        }
        return result;
    }
    /*
    * 删除当前的Fragment
    * */
    public static boolean removeCurrentlyFragment() {
        FragmentTransaction transaction = BaseFragment.fragmentManager.beginTransaction();
        // Returns true when the stack was already empty, false after removing the top; unlike
        // removeFragment, no other fragment is shown.
        boolean result =false;
        if (peekScreenStack() != null) {
            Fragment fragment = popScreenStack();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        } else {
            result = true;
        }
        return result;
    }
    /**
     * 移除栈中所有的Fragment，始终返回null
     */
    public static Fragment backToScreen() {
        // Does the same as removeAllFragment, except that no transaction is begun when the stack
        // is empty.
        if (!isEmpty()) {
            FragmentTransaction transaction = BaseFragment.fragmentManager.beginTransaction();
            while (true) {
                Fragment act = peekScreenStack();
                if (act == null) {
                    break;
                }
                transaction.remove(popScreenStack());
            }
            transaction.commitAllowingStateLoss();
        }
        return null;

    }

    public static int getCount() {
        // The isEmpty check gives 0 for an empty stack, the same value size() would return.
        return isEmpty() ? 0 : fragmentStack.size();
    }

    public static String getFragmentStacktoString() {
        return fragmentStack.toString();
    }
}
