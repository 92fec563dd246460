package net.pelvevel.isporty;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.room.Room;

import net.pelvevel.isporty.database.AppDatabase;
import net.pelvevel.isporty.networking.ApiFactory;
import net.pelvevel.isporty.networking.ApiServices;
import net.pelvevel.isporty.utils.SessionManager;

/**
 * Represents the base class that maintains the global state of the Application. use:-
 * <ul>
 * <li>{@link AppController#getApiServices()} to get {@link ApiServices} and make some http requests to the server.</li>
 * <li>{@link AppController#getDatabase()} to create objects of AppDatabase to perform database operations.</li>
 * <li>{@link AppController#getSessionManager()} to get {@link SessionManager} and save/retrieve certain data to/from SharedPreferences.</li>
 * </ul>
 *
 * */
public class AppController extends Application {

    private ApiServices mApiServices;
    private SessionManager sessionManager;

    @Override
    public void onCreate() {
        super.onCreate();
        this.mApiServices = ApiFactory.get();
    }

    /**
     * Throws ClassCastException if the manifest does not declare AppController as the application
     * class.
     */
    private static AppController get(Context context) {
        return ((AppController) context.getApplicationContext());
    }

    public static AppController getInstance(Context c) {
        return get(c);
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached.
     */
    public static AppController getInstance(Fragment f) {
        return get(f.requireContext());
    }

    /**
     * Lazily recreates the client in case this is called before onCreate has set it.
     */
    public ApiServices getApiServices() {
        if (mApiServices == null){
            mApiServices = ApiFactory.get();
        }
        return mApiServices;
    }

    /**
     * Builds a new Room instance on every call; the database file is named after the app_name
     * string resource.
     */
    public AppDatabase getDatabase(){
        return Room.databaseBuilder(this, AppDatabase.class, getString(R.string.app_name)).build();
    }

    /**
     * Returns a fresh SessionManager each time and overwrites the stored field.
     */
    public SessionManager getSessionManager(){
        sessionManager=new SessionManager(this);
        return sessionManager;
    }
}
