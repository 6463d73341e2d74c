// Stand-in for UMP OnConsentInfoUpdateSuccessListener.
package consent;

public interface ConsentCallback { void initAdsAndBanner(); }
