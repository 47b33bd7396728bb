package com.garrorel.android;

/**
 * Error codes reported for failed ad operations.
 */
public enum AdError {
    /**
     * The ad call was successful
     */
    Success(0),
    /**
     * Unknown error response from server
     */
    ServerFailure(1),
    /**
     * Ad could not be loaded temporarily due to load throttling, try again later
     */
    LoadingThrottled(2),
    /**
     * There currently are no ads available for the application and chosen device profile
     */
    InventoryUnavailable(3),
    /**
     * Configuration error in the AndroidManifest.xml file or how the SDK was initialized.
     */
    ConfigurationError(4),



    /**
     * Ad not allowed to be displayed in a banner view when there are no loaded ads
     * Make sure your ad loading was successful.
     */
    BannerVisibleWithoutContent(0x101),
    /**
     * Ad not allowed to be displayed before it has be loaded or after it has been unloaded
     * Make sure your ad loading was successful and it has not been unloaded
     */
    AdUnloaded(0x102),
    /**
     * Unknown error code
     */
    Unknown(0xffff),
    ;

    /**
     * Numeric code matched by fromCode. Each constant must keep a distinct value for that lookup
     * to stay unambiguous.
     */
    private final int errorCode;
    AdError(int code) { this.errorCode = code; }

    /**
     * Gets the error code
     * @return the error code
     */
    public int getErrorCode() { return errorCode; }

    /**
     * Returns an {@code AdError} for the error code
     * @param code the error code
     * @return the corresponding {@code AdError}, or {@link #Unknown} if none matches
     */
    public static AdError fromCode(int code) {
        // Linear scan over every constant. The codes are distinct, so the first match is the only
        // match. A code with no constant, such as 0x103, maps to Unknown instead of throwing.
        for (AdError e : AdError.values()) {
            if (e.errorCode == code) return e;
        }
        return Unknown;
    }
}
