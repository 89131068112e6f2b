/*
 * Keeps one process-wide stack of activities behind a single shared instance, with the oldest at
 * the bottom and the newest on top. The stack is created lazily by the first push, so every other
 * method except currentActivity assumes push has already run. Lookups and removals compare exact
 * runtime classes, so subclasses of the given class never match.
 */
package com.obsaro.jwrablive.activities.base;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity 堆栈管理, 采用单例模式
 */
public final class ActivityStack {
    /**
     * Static, so it is shared by all callers and stays null until the first push.
     */
    private static Stack<Activity> stack;
    private static final ActivityStack instance = new ActivityStack();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    /** 获取堆栈Activity数量 */
    public int size() {
        return stack.size();
    }

    /** 当Activity 被创建的时候放入堆栈 */
    public void push(Activity activity) {
        if(stack == null){
          stack = new Stack<Activity>();
        }
        stack.add(activity);
    }

    /** 获得堆栈顶的Activity,即最后一个打开的Activity */
    public Activity currentActivity() {
      Activity activity = null;
      if (stack == null) {
        throw new NullPointerException(
          "Activity stack is Null,your Activity must extend KJActivity");
      }
      if (!stack.isEmpty()) {
        activity = stack.lastElement();
      }
      return activity;
    }

    /** 得到指定的Activity */
    public Activity findActivity(Class<?> cls) {
      Activity activity = null;
      // Scans from the bottom, so with two instances of cls the older one is returned; null when
      // none match.
      for (Activity aty : stack) {
        if (aty.getClass().equals(cls)) {
          return aty;
        }
      }
      return activity;
    }

    /** 移除堆栈顶部的Activity */
    public void removeTop() {
      // lastElement throws NoSuchElementException when the stack is empty.
      Activity activity = stack.lastElement();
      removeActivity(activity);
    }

    /** 从堆栈移除指定的Activity */
    public void removeActivity(Activity activity) {
      if (activity != null && stack.contains(activity)) {
        stack.remove(activity);
      }
    }

    /**
     * Removes every instance of exactly cls, going through the iterator so removal during the walk
     * does not throw ConcurrentModificationException.
     */
    public void removeActivity(Class<?> cls) {
      Iterator<Activity> iterator = stack.iterator();
      while (iterator.hasNext()) {
        if (iterator.next().getClass().equals(cls)) {
          iterator.remove();
        }
      }
    }

    /** 移除其以外的Activity */
    public void removeOthers(Class<?> cls) {
      Iterator<Activity> iterator = stack.iterator();
      while (iterator.hasNext()) {
        if (!iterator.next().getClass().equals(cls)) {
          iterator.remove();
        }
      }
    }

    /** 结束全部Activity */
    public void finishAll() {
      // Size is read once before the loop; finish() leaves the entries in place here, and clear()
      // empties the stack afterwards.
      int size = stack.size();
      for (int i = 0; i < size; i++) {
        if (stack.get(i) != null) {
          stack.get(i).finish();
        }
      }
      stack.clear();
    }

    /** 安全关闭全部Activity */
    public void finishAllQuietly(Context context) {
      // If finishAll throws partway, the exception is dropped and clear() is never reached, so the
      // remaining entries stay on the stack.
      try {
        finishAll();
      } catch (Exception ignored) {
      }
    }
}
