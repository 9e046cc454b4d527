/*
 * Holds the one process-wide license: useLicense splits a pipe-separated string, decodes each part
 * and parses it with Gson into a license model, a web API auth model and per-region API auth
 * models. Static query methods then read that shared state to answer whether a command or setting
 * is allowed, whether location may be read, whether the license has expired and which regions are
 * permitted. useLicense must succeed before any query, because until then the license and region
 * map are null.
 */
package com.evvelix.mlbluetoothsdk.license;

import android.util.Log;

import com.evvelix.mlbluetoothsdk.MLProduct;
import com.evvelix.mlbluetoothsdk.commands.Protocol.Decoder;
import com.evvelix.mlbluetoothsdk.enums.CommandType;
import com.evvelix.mlbluetoothsdk.enums.MLRegion;
import com.evvelix.mlbluetoothsdk.enums.SettingType;
import com.evvelix.mlbluetoothsdk.errors.MLInvalidLicenseException;
import com.evvelix.mlbluetoothsdk.utility.EpochDateDeserializer;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class LicenseManager {

    // One true instance
    private static volatile LicenseManager instance = new LicenseManager();

    // Prevent instantiation.
    private LicenseManager() {
        // The static field initializer runs this constructor while instance is still null, so it
        // passes once; any later call, for example through reflection, finds the instance set and
        // throws.
        if (instance != null){
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    // Custom getter for LicenseManager
    public static LicenseManager getInstance() {
        return instance;
    }

    /**
     * Set to true only after every part has parsed; a failed call never sets it.
     */
    public boolean isValid = false;

    private LicenseModel license;

    private Map<MLRegion, ApiAuthModel> apiAuthModels;

    private ApiAuthModel webApiLicense;

    public void useLicense(String licenseString) throws MLInvalidLicenseException {

        try {
            // The pipe is escaped because split takes a regex. For "A|B|C|D", A is the license, B
            // the web API auth, and C and D are region auth parts. Fewer than two parts makes the
            // index below throw, which ends up as MLInvalidLicenseException.
            String[] licenseParts = licenseString.split("\\|");
            //Take the first part of the string which is the license json and decode it
            final String licenseJson = Decoder.decode(licenseParts[0]);
            //Take the second part of the string which is the webApi auth json and decode it
            final String webApiJson = Decoder.decode(licenseParts[1]);

            GsonBuilder builder = new GsonBuilder();
            // Dates in the license JSON go through EpochDateDeserializer instead of Gson's default
            // date parsing.
            builder.registerTypeAdapter(Date.class, new EpochDateDeserializer());
            final Gson gson = builder.create();
            license = (LicenseModel) gson.fromJson(licenseJson, LicenseModel.class);
            // A new map replaces any earlier one on each call. Insertion order follows the parts,
            // and a later part for the same region overwrites the earlier entry.
            apiAuthModels = new LinkedHashMap<>();

            // Every part after the second one is an api auth json for a region
            for (int i = 2; i < licenseParts.length; i++) {
                final String apiAuthJson = Decoder.decode(licenseParts[i]);
                ApiAuthModel authModel = (ApiAuthModel) gson.fromJson(apiAuthJson, ApiAuthModel.class);
                if(authModel.region == null){ //Without a region, North America is assumed
                    authModel.region = MLRegion.NorthAmerica.getValue();
                }
                // A region string that fromString does not recognise makes the whole license
                // invalid, rather than the part being skipped.
                MLRegion region = MLRegion.fromString(authModel.region);
                if (region == null) {
                    throw new MLInvalidLicenseException();
                }
                apiAuthModels.put(region, authModel);

            }

            webApiLicense = (ApiAuthModel) gson.fromJson(webApiJson, ApiAuthModel.class);

            this.isValid = true;
            // If Gson returned null for the license JSON, this line throws and the license is
            // reported invalid.
            Log.d("MLSDK", "License Valid - Expires " + license.getExpireDate().toString());
        } catch (Exception e) {
            // Every failure, including the index, parse and null errors above, is turned into the
            // same exception, and the original cause is dropped.
            throw new MLInvalidLicenseException();
        }
    }

    public static boolean isCommandAllowed(CommandType commandType) {
        // Lookups compare the command's value against the list stored in the license. Until
        // useLicense has succeeded, license is null and this throws.
        return getInstance().license.getCommands().contains(commandType.getValue());
    }

    public static boolean isSettingAllowed(SettingType settingType) {
        return getInstance().license.getSettings().contains(settingType.getValue());
    }

    public static boolean canRetrieveLocation(){
        // Location is allowed unless the license lists the DisableGPS command, so listing that
        // command removes the ability rather than granting it.
        return !getInstance().license.getCommands().contains(CommandType.DisableGPS.getValue());
    }

    public static boolean isLicenseExpired() {
        // Compared with the device clock. before is strict, so an expiry exactly equal to now is
        // not yet expired.
        return getInstance().license.getExpireDate().before(new Date());
    }

    public static Map<MLRegion, ApiAuthModel> getApiAuthModels() {
        return getInstance().apiAuthModels;
    }

    public static ApiAuthModel getWebApiLicense() {
        return getInstance().webApiLicense;
    }

    public static Boolean isPermittedInSelectedRegion(MLProduct product) {
        // A product's region is permitted only if the license had a region auth part for it. A
        // default North America entry counts.
        return getInstance().apiAuthModels.containsKey(product.region);
    }
}
