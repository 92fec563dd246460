/*
 * Base class for fragments that make RxJava network calls. Each call is subscribed on the io
 * scheduler, and its result comes back on the main thread through a CallBack that turns failures
 * into RetrofitError objects. Calls are accepted only between onViewCreated and onDestroyView.
 * Results that arrive after the view is gone, and errors that arrive while the fragment is not
 * resumed, are parked in mPendingCalls and replayed on the next onResume. Each subscription is
 * recorded when it starts and disposed in onDestroy, and a caching variant of enqueue also keeps
 * successful responses as private JSON files.
 */
package net.pelvevel.isporty.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.concurrent.TimeoutException;

import net.pelvevel.isporty.AppController;
import net.pelvevel.isporty.R;
import net.pelvevel.isporty.models.AllFollowerAndWatcherResponse;
import net.pelvevel.isporty.models.BaseResponse;
import net.pelvevel.isporty.models.FavouritePostResponse;
import net.pelvevel.isporty.models.KickResponse;
import net.pelvevel.isporty.models.MediaResponse;
import net.pelvevel.isporty.models.RetrofitError;
import net.pelvevel.isporty.models.TeamResponse;
import net.pelvevel.isporty.networking.ApiServices;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

public abstract class NetworkFragment extends BaseFragment {
    private static final String TAG = ">>>>" + NetworkFragment.class.getSimpleName();

    /**
     * Results held until the next onResume, keyed by the hashCode of the CallBack that received
     * them. A later result for the same CallBack replaces the earlier one, so only the last is
     * replayed.
     */
    private SparseArray<CallBack.PendingRunnable> mPendingCalls = new SparseArray<>();
    /**
     * True between onViewCreated and onDestroyView. It gates both enqueue and whether onNext
     * delivers a result at once.
     */
    private boolean isAttached;
    /**
     * Subscriptions recorded by CallBack.onSubscribe, disposed in onDestroy so their streams stop
     * once the fragment is destroyed.
     */
    private final HashSet<Disposable> mDisposables = new HashSet<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.isAttached = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Replays parked results in ascending key order, then clears them all in one step.
        // Clearing after the loop keeps the indices used by keyAt stable while it iterates.
        if (mPendingCalls.size() > 0) {
            for (int i = 0; i < mPendingCalls.size(); i++) {
                int key = mPendingCalls.keyAt(i);
                mPendingCalls.get(key).run();
            }

            mPendingCalls.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.isAttached = false;
    }

    @Override
    public void onDestroy() {
        // Disposing cancels any call still in flight. Streams that are already disposed are
        // skipped.
        for (Disposable disposable : mDisposables) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        mDisposables.clear();
        super.onDestroy();
    }

    protected abstract int getLayout();

    public ApiServices getApi() {
        return AppController.getInstance(this).getApiServices();
    }

    public <T extends BaseResponse> void enqueue(Observable<T> observable, CallBack<T> callBack) {
        // Outside the view's lifetime the call is dropped after logging: the observable is never
        // subscribed and the callback never hears back.
        if (!isAttached) {
            Log.e(TAG, "View Not created yet");
            return;
        }
        // subscribeOn runs the request on the io scheduler wherever it sits in the chain.
        // observeOn moves onNext and onError to the main thread, where the CallBack touches views.
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(callBack);

    }

    // Like enqueue, but stores successful responses under cachingKey and also delivers a stored copy
    public <T extends BaseResponse> void enqueue(Observable<T> observable, String cachingKey, CallBack<T> callBack) {
        if (!isAttached) {
            Log.e(TAG, "View Not created yet");
            return;
        }
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CallBack<T>() {
                    @Override
                    public void onSuccess(@NonNull T response) {
                        // A null key makes this behave like the two-argument enqueue.
                        if (cachingKey != null) {
                            Gson gson = new Gson();
                            String obj = gson.toJson(response);
                            // Writes the Gson JSON before the caller's onSuccess runs, overwriting
                            // any earlier file for the key, so the next call's cached copy is this
                            // response.
                            create(getContext(), cachingKey, obj);
                        }
                        callBack.onSuccess(response);
                    }

                    @Override
                    public void onError(RetrofitError error, boolean isInternetIssue) {
                        callBack.onError(error, isInternetIssue);
                    }
                });

        //Read the cached result if exist and notify calling method with the extra flag "isCached = true" for identification
        if (cachingKey != null) {
            // When enqueue is called on the main thread, the cached copy reaches the callback
            // before the network result. That result is posted to the main thread and cannot run
            // until this method returns, so the callback should expect onSuccess twice.
            if (isFilePresent(AppController.getInstance(this), cachingKey)) {
                String jsonString = read(AppController.getInstance(this), cachingKey);
                Type listType = new TypeToken<T>() {
                }.getType();
                Gson gson = new GsonBuilder().create();

                BaseResponse cachedObject = null;
                try {
                    // The target class is picked by the first marker found in the key; for
                    // example, a key containing _MEDIA_ is parsed as MediaResponse. A key with
                    // none of the five markers leaves cachedObject null, so nothing cached is
                    // delivered.
                    if (cachingKey.contains("_KICKS_")) {
                        cachedObject = gson.fromJson(jsonString, KickResponse.class);
                    } else if (cachingKey.contains("_LIKES_")) {
                        cachedObject = gson.fromJson(jsonString, FavouritePostResponse.class);
                    } else if (cachingKey.contains("_MEDIA_")) {
                        cachedObject = gson.fromJson(jsonString, MediaResponse.class);
                    } else if (cachingKey.contains("_TEAMS_")) {
                        cachedObject = gson.fromJson(jsonString, TeamResponse.class);
                    } else if (cachingKey.contains("_FANWATCH_")) {
                        cachedObject = gson.fromJson(jsonString, AllFollowerAndWatcherResponse.class);
                    }

                    if (cachedObject != null) {
                        // Lets the caller tell this copy apart from the live response that
                        // follows.
                        cachedObject.isCached = true;
                        callBack.onSuccess((T) cachedObject);
                    }
                } catch (Exception e) {
                    // Parse failures, and a stored class that does not match the caller's T when
                    // onSuccess uses it, are only logged. This keeps a bad cache file from
                    // blocking the live result.
                    Log.d("CACHE", e.getLocalizedMessage());
                }


            }
        }

    }

    /* Method to Read String Value from internal memory */
    private String read(@NonNull Context context,
                        @NonNull String fileName) {
        try {
            FileInputStream fis = context.openFileInput(fileName);
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader bufferedReader = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Lines are joined without their breaks, which leaves the single-line JSON written
                // by create unchanged.
                sb.append(line);
            }
            return sb.toString();

        } catch (IOException e) {
            // A failed read returns null. Gson then yields a null object in enqueue, so nothing
            // cached is delivered.
            return null;
        }
    }

    /* Method to Write String Value to internal memory */
    private boolean create(Context context, String fileName, String jsonString) {
        // Returns false when opening or writing throws. A null jsonString still creates or
        // truncates the file, leaving it empty.
        boolean success = true;
        try {
            FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            if (jsonString != null) {
                fos.write(jsonString.getBytes());
            }
            fos.close();
        } catch (IOException e) {
            success = false;
        }
        return success;
    }

    // Method To check file exists or not
    public boolean isFilePresent(Context context, String fileName) {
        // Builds the same path that openFileInput and openFileOutput use, so a true result means
        // read can open the file.
        String path = context.getFilesDir().getAbsolutePath() + "/" + fileName;

        File file = new File(path);
        return file.exists();
    }

    /**
     * An inner class, so each callback can reach the fragment's disposables, pending queue and
     * isAttached flag. Subclasses supply onSuccess and may override onError(RetrofitError).
     */
    public abstract class CallBack<T extends BaseResponse> implements Observer<T> {

        @Override
        public void onSubscribe(@NonNull Disposable d) {
            mDisposables.add(d);
        }

        @Override
        public void onNext(@NonNull T response) {
            if (isAttached) {
                try {
                    // A status equal to Fail, ignoring case, becomes an error carrying the server
                    // message with code -1, and onSuccess is skipped.
                    if (response.status.equalsIgnoreCase("Fail")) {
                        RetrofitError err = new RetrofitError(response.message, -1);
                        onError(err, false);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onSuccess(response);
            } else {
                mPendingCalls.put(hashCode(), new PendingRunnable(response, null, false));
            }
        }

        public abstract void onSuccess(@NonNull T response);

        @Override
        public final void onError(Throwable t) {
            // Only timeouts and I/O failures count as connection problems.
            boolean isInternetIssue = t instanceof TimeoutException || t instanceof IOException;
            // Stricter than the gate in onNext: the fragment must be resumed, not merely have a
            // view, so errors that arrive while it is paused are parked too.
            if (isResumed() && isAdded()) {
                handleError(t, isInternetIssue);
            } else {
                mPendingCalls.append(hashCode(), new PendingRunnable(null, t, isInternetIssue));
            }
        }

        private void handleError(Throwable t, boolean isInternetIssue) {
            if (t instanceof HttpException) {
                // We had non-2XX http error
                HttpException er = (HttpException) t;
                Response response = er.response();
                // With no Response attached, the text is either the no-internet string or the
                // exception's message, and the HTTP code is kept.
                if (response == null) {
                    if (isInternetIssue) {
                        RetrofitError err = new RetrofitError(getString(R.string.no_internet_available), er.code());
                        onError(err, isInternetIssue);
                    } else {
                        RetrofitError err = new RetrofitError(er.message(), er.code());
                        onError(err, isInternetIssue);
                    }
                    return;
                }
                // A JSON error body supplies both texts: the error key replaces msg and the
                // message key replaces errorMessage, each falling back to the exception message.
                // For example, a body of {"error":"x"} gives msg x, and errorMessage keeps the
                // exception text.
                ResponseBody errBody = response.errorBody();
                if (errBody != null) {
                    JSONObject jObjError;
                    try {
                        jObjError = new JSONObject(errBody.string());

                        String msg = er.getMessage();
                        String errorMessage = er.getMessage();
                        if (jObjError.has("error")) {
                            msg = jObjError.getString("error");
                        } if (jObjError.has("message")) {
                            errorMessage = jObjError.getString("message");
                        }

                        RetrofitError err = new RetrofitError(msg, errorMessage, er.code());
                        onError(err, isInternetIssue);
                    } catch (JSONException | IOException e1) {
                        // A body that cannot be read or is not JSON becomes a fixed parsing
                        // message with the HTTP code.
                        RetrofitError err = new RetrofitError("Error parsing issue", er.code());
                        onError(err, isInternetIssue);
                    }
                } else if (isInternetIssue) {
                    RetrofitError err = new RetrofitError(getString(R.string.no_internet_available), er.code());
                    onError(err, isInternetIssue);
                } else {
                    RetrofitError err = new RetrofitError(er.message(), er.code());
                    onError(err, isInternetIssue);
                }
            } else {
                // Failures that are not HTTP errors carry code -1, since there is no status code
                // to report.
                if (isInternetIssue) {
                    RetrofitError err = new RetrofitError(getString(R.string.no_internet_available), -1);
                    onError(err, isInternetIssue);
                } else {
                    RetrofitError err = new RetrofitError(t.getMessage(), -1);
                    onError(err, isInternetIssue);
                }
            }
        }

        /**
         * The default shows a short toast, and a text containing Failed to connect is replaced by
         * a fixed no-connection message. requireContext throws if the fragment is detached at that
         * moment.
         */
        public void onError(RetrofitError error, boolean isInternetIssue) {
            if (error.error.contains("Failed to connect")) {
                Toast.makeText(requireContext(), "No Internet connection", Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(requireContext(), error.error, Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onComplete() {

        }

        /**
         * Built with either a response or a throwable, never both, so run picks the path to replay
         * by whether throwable is null.
         */
        class PendingRunnable implements Runnable {
            private T response;
            private Throwable throwable;
            private boolean isInternetIssue;

            private PendingRunnable(T response, Throwable throwable, boolean isInternetIssue) {
                this.response = response;
                this.throwable = throwable;
                this.isInternetIssue = isInternetIssue;
            }

            @Override
            public void run() {
                // Repeats the Fail check from onNext so a parked response is treated as it would
                // have been live.
                if (throwable == null) {
                    try {
                        if (response.status.equalsIgnoreCase("Fail")) {
                            RetrofitError err = new RetrofitError(response.message, -1);
                            onError(err, false);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    onSuccess(response);
                } else {
                    // Calls handleError directly, skipping the resumed check, because replay
                    // happens from onResume.
                    handleError(throwable, isInternetIssue);
                }
            }
        }
    }

}
