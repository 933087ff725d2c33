/*
 * Keeps app-wide settings in one shared object, which the private constructor forces callers to
 * obtain through instance(). Runtime values such as the launch source, current credentials and
 * display toggles live only in fields. Credentials and the last map position and zoom are written
 * to and read back from a private SharedPreferences file, with each batch of changes finished by
 * apply(). Cache sizes, log settings, the login timeout and the purchase server endpoint are
 * returned as fixed values.
 */
package com.gardebex;

import android.content.Context;
import android.content.SharedPreferences;

import com.gardebex.utils.CredentialsInfo;

import java.util.concurrent.atomic.AtomicInteger;

import org.metalev.multitouch.controller.MultiTouchController;
import org.osmdroid.api.IGeoPoint;
import org.osmdroid.util.GeoPoint;

public class SavedSettings {

    /**
     * Null until the first call to instance() fills it.
     */
    private static SavedSettings m_instance;

    /**
     * Creates the object on the first call and returns that same object afterwards, so a value set
     * in one place is visible everywhere else.
     */
    public static SavedSettings instance(){
        if(m_instance == null){
            m_instance = new SavedSettings();
        }
        return m_instance;
    }


    private final int m_minRequiredSettingsVersion = 1;
    private int m_savedAppVersion;

    private boolean m_startedByAnotherApp = false;
    private String m_startIMEI = null;
    /**
     * Null until setCurrentCredentials is called; none of the preference methods below read or
     * write this field.
     */
    private CredentialsInfo m_currentCredentials = null;
    private String m_launcherAppDef = "";
    private String m_launcherApp = "";
    public boolean getStartedByAnotherApp(){
        return m_startedByAnotherApp;
    }
    public void setStartedByAnotherApp(boolean started){
        m_startedByAnotherApp = started;
    }

    public String getStartIMEI(){
        return m_startIMEI;
    }
    public void setStartIMEI(String imei){
        m_startIMEI = imei;
    }


    public CredentialsInfo getCurrentCredentials() { return m_currentCredentials;}
    public void setCurrentCredentials(CredentialsInfo currentCredentials){m_currentCredentials = currentCredentials;}


    public void setLauncherApplication(String packageName){m_launcherApp = packageName;}
    public String getLauncherApp(){return m_launcherApp;}

    //General settings
    private String m_GeneralSettingsLanguageDef = "RU";
    /**
     * Starts from the default declared just above. Field initializers run in declaration order, so
     * each Def field must stay declared before the field that copies it.
     */
    private String m_GeneralSettingsLanguage = m_GeneralSettingsLanguageDef;
    public String getGeneralSettingsLanguage(){return m_GeneralSettingsLanguage;}
    public void setGeneralSettingsLanguage(String language) { m_GeneralSettingsLanguage = language; }

    //Object settings
    private boolean m_ObjectSettingsShowIconsDef = true;
    private boolean m_ObjectSettingsShowIcons = m_ObjectSettingsShowIconsDef;
    public boolean getObjectSettingsShowIcons(){return m_ObjectSettingsShowIcons;}
    public void setObjectSettingsShowIcons(boolean value) {m_ObjectSettingsShowIcons = value;}

    //Map settings
    private boolean m_MapSettingsShowObjectNamesDef = true;
    private boolean m_MapSettingsShowObjectNames = m_MapSettingsShowObjectNamesDef;
    public boolean getMapSettingsShowObjectNames(){return m_MapSettingsShowObjectNames;}
    public void setMapSettingsShowObjectNames(boolean value) {m_MapSettingsShowObjectNames = value;}

    private boolean m_removeMissingDataFromBaloon = false;
    public void setRemoveMissingDataFromBaloon(boolean value){m_removeMissingDataFromBaloon = value; }
    public boolean getRemoveMissingDataFromBaloon(){return m_removeMissingDataFromBaloon;}

    private boolean m_MapSettingsUseGeolocationDef = true;
    private boolean m_MapSettingsUseGeolocation = m_MapSettingsUseGeolocationDef;
    public boolean getMapSettingsUseGeolocation(){return m_MapSettingsUseGeolocation;}
    public void setMapSettingsUseGeolocation(boolean value) {m_MapSettingsUseGeolocation = value;}


    /**
     * Never null, because the constructor creates the object, and every call returns that same
     * instance.
     */
    public MultiTouchController.PositionAndScale getLastPositionAndScale() {
        return m_lastPositionAndScale;
    }

    private MultiTouchController.PositionAndScale m_lastPositionAndScale;


    private final String PREFS_NAME = "DraravexDispatcherSettings";

    /**
     * Opens the preferences file on each call and returns a fresh editor. Its changes are not
     * visible until apply() is called on it.
     */
    private SharedPreferences.Editor getSharedPreferencesEditor(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.edit();
    }

    private SavedSettings(){
        m_lastPositionAndScale = new MultiTouchController.PositionAndScale();
    }


    /**
     * Both keys go through one editor, so a single apply() stores them together. apply() updates
     * the in-memory preferences at once and writes to disk in the background. ci must not be null.
     */
    public void SaveCredentialsInfo(Context context, CredentialsInfo ci) {
        SharedPreferences.Editor prefs = getSharedPreferencesEditor(context);
        prefs.putString("Login", ci.login);
        prefs.putString("Password", ci.password);
        prefs.apply();
    }

    /**
     * After removal, LoadCredentialsInfo falls back to empty strings for both values.
     */
    public void ClearCredentialsInfo(Context context) {
        SharedPreferences.Editor prefs = getSharedPreferencesEditor(context);
        prefs.remove("Login");
        prefs.remove("Password");
        prefs.apply();
    }

    /**
     * Missing keys yield empty strings, so the result is never null. A caller tests for empty
     * values rather than null.
     */
    public CredentialsInfo LoadCredentialsInfo(Context context) {
        SharedPreferences savedSettings = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);

        String login = savedSettings.getString("Login", "");
        String password = savedSettings.getString("Password", "");

        return new CredentialsInfo(login, password);
    }

    /**
     * Builds a new object with fixed values on every call, independent of anything stored in
     * preferences.
     */
    public CredentialsInfo GetDefaultCredentials(Context context) {

        return new CredentialsInfo("DEFAULT_LOGIN", "DEFAULT_PASSWORD");

    }

    /**
     * Latitude and longitude are narrowed from double to float, so some precision is lost. All
     * three values are written in one apply(), so they are saved together.
     */
    public void SaveLastPositionAndZoom(Context context, IGeoPoint position, int zoom) {
        SharedPreferences.Editor prefs = getSharedPreferencesEditor(context);
        prefs.putInt("last_zoom", zoom);
        prefs.putFloat("last_lat", (float)position.getLatitude());
        prefs.putFloat("last_lon", (float)position.getLongitude());
        prefs.apply();
    }

    /**
     * Returns results through its mutable arguments. position and zoom are overwritten only when a
     * saved latitude exists; otherwise they are left untouched and false is returned.
     */
    public boolean LoadLastPositionAndScale(Context context, GeoPoint position, AtomicInteger zoom) {
        SharedPreferences savedSettings = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        boolean isLastExist = savedSettings.contains("last_lat");
        if(isLastExist) {
            // The fallback of 3 applies only when a latitude is stored but no zoom is.
            zoom.set(savedSettings.getInt("last_zoom", 3));
            // Converts degrees to millionths of a degree: a stored 55.75 becomes roughly 55750000
            // after multiplying by 1E6 and truncating toward zero.
            position.setCoordsE6((int)(savedSettings.getFloat("last_lat", 0.0f) * 1E6), (int)(savedSettings.getFloat("last_lon", 0.0f) * 1E6));
        }

        String ids = savedSettings.getString("trackerIds", "");
        String[] idsList = ids.split(":");


        return isLastExist;
    }

    /**
     * A computed constant, twice getMemoryCacheTrimSize(); neither value comes from preferences.
     */
    static public long getMemoryCacheMaxSize(){return 1024*1024*2;}

    static public long getMemoryCacheTrimSize(){return 1024*1024*1;}

    public boolean getIsCreateLogMode(){
        return false;
    }

    public String getLogPath(){
        return "/sdcard/logDispatcher";
    }

    /**
     * 60000 milliseconds, which is one minute.
     */
    public int getLoginTimeoutMillis() {
        return 60000;
    }

    /**
     * Fixed when the object is built and exposed only through the two getters below.
     */
    private final String ms_strPurchaseServerHost = "purchase.example";
    private final int ms_nPurchaseServerPort = 9958;

    public String getPurchaseServerHost() {
        return ms_strPurchaseServerHost;
    }

    public int getPurchaseServerPort() {
        return ms_nPurchaseServerPort;
    }

}
