/*
 * Drives the app one command at a time: run starts the login server, wires a printing account
 * listener and the game ids, opens DcActivity, then hands each input line to step and calls settle
 * after it. step either acts on the top page or reflectively calls a PrileLorManager static or a
 * com.game.sdk.adapter method, with convert turning the remaining words into arguments. settle
 * opens and closes pages until nothing changes, then prints new log lines, the latest toast and
 * the top page through show. The pages stack and the last decoded QR text are shared between these
 * steps.
 */
package com.PribeLix.hh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.PrileLor.DcActivity;
import com.PrileLor.PrileLorManager;
import com.game.sdk.adapter.GameInfo;
import com.game.sdk.adapter.OneSdkImpl;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.gsc.base.utils.CommonUtils;
import com.gsc.base.utils.ResourceUtil;
import com.gsc.server.LoginServer;
import com.onesdk.android.main.shell.callback.ChannelUserListener;
import com.onesdk.android.misc.ext.model.ShareFileImage;
import com.onesdk.android.misc.ext.model.ShareImage;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app under Robolectric, its host here, with the login service stand-in, and reads one
 * host call or user action a line from standard input (see README). After each line it prints what
 * reached the engine and the SDKs, the listeners' answers, the toasts and the page on top.
 */
@RunWith(RobolectricTestRunner.class)
public class Console {
    /**
     * Only log lines with these tags are printed by settle; lines with other tags are dropped.
     */
    private static final Set<String> TAGS = Set.of("UnityPlayer", "OneSDK", "GSCPubCommon", "Router");
    /**
     * Controllers of the open pages, newest first; peek is the page commands act on, settle pushes
     * started pages onto it and removes finishing ones.
     */
    private final Deque<ActivityController<? extends Activity>> pages = new ArrayDeque<>();
    /**
     * How many ShadowLog entries have already been printed, so each settle shows only the new
     * ones.
     */
    private int logs;
    /**
     * Toast count at the last settle; a higher count means at least one new toast was shown.
     */
    private int toasts;
    /**
     * Text of the last QR code that show decoded, used by a bare camera command; static because
     * show is static.
     */
    private static String qrcode = "";

    /**
     * Runs run through JUnit so the Robolectric runner sets up the Android environment; the exit
     * status is 0 only when it passed, and failure traces go to standard error.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Console.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        LoginServer.start();
        // Every callback on the account listener is printed by the proxy instead of being handled.
        OneSdkImpl.userListener = printer(ChannelUserListener.class);
        GameInfo.appId = CommonUtils.getMetaData("game_id");
        GameInfo.appKey = CommonUtils.getMetaData("app_key");
        GameInfo.channelId = CommonUtils.getMetaData("global_channel_id");
        // DcActivity is the bottom page; the settle after it prints what its startup did.
        pages.push(Robolectric.buildActivity(DcActivity.class).setup());
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Reads until end of input; blank lines are skipped without a settle.
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line.trim());
            // A failure inside the called method arrives wrapped in InvocationTargetException and
            // is shown by its cause; any other exception means the command could not be matched or
            // parsed. Either way the loop goes on and settle still runs.
            try {
                step(line.trim().split("\\s+"));
            } catch (InvocationTargetException e) {
                System.out.println("  threw " + e.getCause());
            } catch (Exception e) {
                System.out.println("  cannot do that: " + e);
            }
            settle();
        }
    }

    /**
     * Handles the four page commands directly; any other first word names a method. Without a dot
     * it is a static PrileLorManager method, because dot + 1 is then 0 and the whole word is the
     * name; with one, as in GameInfo.x, the part before the dot names a class in
     * com.game.sdk.adapter that is instantiated by its no-argument constructor.
     */
    private void step(String[] words) throws Exception {
        Activity top = pages.peek().get();
        switch (words[0]) {
            case "tap":
                // words[1] is a resource id name, resolved against the top page.
                top.findViewById(ResourceUtil.getId(top, words[1])).performClick();
                return;
            case "back":
                top.onBackPressed();
                return;
            case "camera":
                // Sets the camera.text property; without a word, the last QR text decoded by show
                // is used.
                System.setProperty("camera.text", words.length > 1 ? words[1] : qrcode);
                return;
            case "wait":
                // Advances the main looper clock by the given seconds, so wait 2 runs every task
                // posted to fall due within two seconds.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(words[1])));
                return;
            default:
        }
        int dot = words[0].indexOf('.');
        Class<?> type = dot < 0 ? PrileLorManager.class : Class.forName("com.game.sdk.adapter." + words[0].substring(0, dot));
        Object target = dot < 0 ? null : type.getDeclaredConstructor().newInstance();
        List<Method> methods = new ArrayList<>(Arrays.asList(type.getMethods()));
        // Overloads with more parameters are tried first; since Activity and listener parameters
        // take no word, an (Activity, String) overload wins over a (String) one for the same
        // single word.
        methods.sort(Comparator.comparingInt(method -> -method.getParameterCount()));
        for (Method method : methods) {
            if (method.getName().equals(words[0].substring(dot + 1))) {
                Object[] args;
                // Each candidate gets a fresh copy of the words, so a failed attempt leaves
                // nothing consumed for the next.
                Deque<String> tokens = new ArrayDeque<>(Arrays.asList(words).subList(1, words.length));
                try {
                    args = convert(method.getParameterTypes(), tokens, top);
                } catch (RuntimeException e) {
                    continue;
                }
                // Leftover words mean the overload takes fewer arguments than were given, so it is
                // not a match either.
                if (tokens.isEmpty()) {
                    // target is null for the static PrileLorManager calls.
                    Object result = method.invoke(target, args);
                    if (method.getReturnType() != void.class) {
                        System.out.println("  = " + describe(result));
                    }
                    return;
                }
            }
        }
        // Reached when no overload of that name took exactly the given words.
        throw new IllegalArgumentException("no such call with these arguments");
    }

    /**
     * Each parameter from the next words; an Activity is the page on top, a listener prints what
     * it gets. "-" is null and "" an empty string.
     */
    private Object[] convert(Class<?>[] types, Deque<String> tokens, Activity top) throws Exception {
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i];
            // Activity and interface parameters consume no input word; Map and List are excluded
            // because they are written as comma-separated words.
            if (Activity.class.isAssignableFrom(type)) {
                args[i] = top;
            } else if (type.isInterface() && type != Map.class && type != List.class) {
                args[i] = printer(type);
            } else {
                // pop throws NoSuchElementException when the words run out, which step treats as a
                // non-matching overload.
                String word = tokens.pop();
                // The null and empty-string markers are checked before the type, so they apply to
                // any parameter; numbers and enum names that do not parse throw and reject the
                // overload, and any word other than true, in any case, is false for a boolean.
                args[i] = word.equals("-") ? null
                        : word.equals("\"\"") ? ""
                        : type == String.class ? word
                        : type == long.class ? Long.parseLong(word)
                        : type == int.class ? Integer.parseInt(word)
                        : type == boolean.class ? Boolean.parseBoolean(word)
                        : type.isEnum() ? Enum.valueOf(type.asSubclass(Enum.class), word)
                        : type == Uri.class ? Uri.parse(word)
                        : type == ShareImage.class ? new ShareFileImage(new File(word))
                        : type == List.class ? fileList(word)
                        : type == Map.class ? map(word)
                        : build(type, word, tokens, top);
            }
        }
        return args;
    }

    /** A value of another class from its widest public constructor, the first word included. */
    private Object build(Class<?> type, String first, Deque<String> tokens, Activity top) throws Exception {
        // The word already popped belongs to this value, so it goes back on the front for the
        // constructor's first parameter to take.
        tokens.push(first);
        // The constructor with the most parameters is chosen, and with no public constructor
        // orElseThrow rejects the overload. If that constructor takes no words, the pushed-back
        // word is left for the next parameter or for step's leftover check.
        Constructor<?> constructor = Arrays.stream(type.getConstructors())
                .max(Comparator.comparingInt(Constructor::getParameterCount)).orElseThrow();
        // Constructor parameters are converted recursively, so for a constructor (String, int) the
        // words a 3 become a new instance built from "a" and 3.
        return constructor.newInstance(convert(constructor.getParameterTypes(), tokens, top));
    }

    /**
     * Comma-separated names, one File each, in order: a.png,b.png gives two files.
     */
    private static List<File> fileList(String word) {
        List<File> files = new ArrayList<>();
        for (String name : word.split(",")) {
            files.add(new File(name));
        }
        return files;
    }

    /**
     * Comma-separated pairs split at the first equals sign: k=v,x,a=b=c gives k to v, x to an
     * empty string and a to b=c, in input order; a repeated key keeps its last value.
     */
    private static Map<String, String> map(String word) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : word.split(",")) {
            String[] kv = pair.split("=", 2);
            map.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    private static <T> T printer(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                // Object methods are answered locally, so the proxy compares by identity and
                // prints as its interface name.
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName();
            }
            StringBuilder line = new StringBuilder("  " + type.getSimpleName() + "." + method.getName());
            // args is null for a method without parameters.
            for (Object arg : args == null ? new Object[0] : args) {
                line.append(' ').append(describe(arg));
            }
            System.out.println(line);
            return null;
        });
    }

    /** toString where the class has its own, else its public fields and getters. */
    private static String describe(Object value) throws Exception {
        // A null prints as null, and a class that has its own toString prints through it.
        if (value == null || value.getClass().getMethod("toString").getDeclaringClass() != Object.class) {
            return String.valueOf(value);
        }
        // Pages print by class name rather than by their fields.
        if (value instanceof Activity) {
            return value.getClass().getSimpleName();
        }
        StringBuilder text = new StringBuilder("{");
        // Public instance fields come first, then public no-argument getters; a LoginQRResp.Data
        // with ticket t gives { ticket=t Ticket=t }. Nested values use their plain toString, not
        // describe.
        for (Field field : value.getClass().getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                text.append(' ').append(field.getName()).append('=').append(field.get(value));
            }
        }
        for (Method method : value.getClass().getMethods()) {
            // The Object check keeps getClass out of the list.
            if (method.getName().startsWith("get") && method.getParameterCount() == 0 && method.getDeclaringClass() != Object.class) {
                text.append(' ').append(method.getName().substring(3)).append('=').append(method.invoke(value));
            }
        }
        return text.append(" }").toString();
    }

    /**
     * Runs the main looper, opens the pages that were started, closes the finished ones, then
     * prints what happened.
     */
    private void settle() throws Exception {
        // Repeats until a pass neither opens nor closes a page, because setting up or closing a
        // page can post work or start further pages.
        for (boolean changed = true; changed; ) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            // An intent without a component, such as a web link, is only reported by its data URI;
            // one naming a class becomes a new page built from that intent, so its extras reach
            // it.
            for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (intent.getComponent() == null) {
                    System.out.println("  opened " + intent.getData());
                } else {
                    pages.push(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                            .asSubclass(Activity.class), intent).setup());
                    changed = true;
                }
            }
            // Any finishing page, not only the top one, is taken through pause, stop and destroy
            // and dropped from the stack.
            for (Iterator<ActivityController<? extends Activity>> it = pages.iterator(); it.hasNext(); ) {
                ActivityController<? extends Activity> page = it.next();
                if (page.get().isFinishing()) {
                    page.pause().stop().destroy();
                    it.remove();
                    changed = true;
                }
            }
        }
        List<ShadowLog.LogItem> items = ShadowLog.getLogs();
        // Only entries added since the last settle are considered.
        for (ShadowLog.LogItem item : items.subList(logs, items.size())) {
            if (TAGS.contains(item.tag)) {
                System.out.println("  " + item.tag + ": " + item.msg);
            }
        }
        logs = items.size();
        // Only the latest toast text is printed, even when several were shown since the last
        // settle.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        // The top line lists the page class, then every visible text and QR code in layout order.
        StringBuilder top = new StringBuilder("  top: " + pages.peek().get().getClass().getSimpleName());
        show(pages.peek().get().getWindow().getDecorView(), top);
        System.out.println(top);
    }

    /** The texts and QR codes that a person sees on the page. */
    private static void show(View view, StringBuilder out) throws Exception {
        // A hidden view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text views, buttons included, contribute their text; empty ones add nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            // The bitmap's pixels are decoded as a QR code with ZXing, and the text is kept in
            // qrcode for the camera command.
            Bitmap bitmap = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            qrcode = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
            out.append(" [qrcode ").append(qrcode).append(']');
        } else if (view instanceof ViewGroup) {
            // Children are visited depth first in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
