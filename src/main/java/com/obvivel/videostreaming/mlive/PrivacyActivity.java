/*
 * Shows a fixed privacy policy on a screen with a toolbar and an up arrow. The activity's context
 * is wrapped by ViewPump before it is attached. onCreate then inflates activity_privacy, installs
 * the toolbar as the support action bar and hands one long HTML string to an HtmlTextView. Nothing
 * is loaded from the network or from files: the whole policy text lives in this class. The screen
 * keeps no state of its own beyond its views.
 */
package com.obvivel.videostreaming.mlive;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Holds no fields, and every view reference is a local in onCreate. An activity recreated after a
 * configuration change therefore just inflates the layout and parses the HTML again.
 */
public class PrivacyActivity extends AppCompatActivity {

    /**
     * Android calls attachBaseContext before onCreate, so the wrapper is in place when
     * setContentView inflates activity_privacy and creates the toolbar and the HtmlTextView.
     * Wrapping inside onCreate would come too late for that inflation.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // The incoming context is passed through ViewPumpContextWrapper.wrap before the superclass
        // stores it. Resources, configuration and inflation in this activity then come from the
        // wrapped context. QuestAwal wraps its context the same way, so both screens resolve
        // resources alike.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Runs each time the activity is created, including after a rotation or a restored process.
     * savedInstanceState is only passed on to the superclass, because the policy text is rebuilt
     * from the constant below every time.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call comes first so that AppCompat sets up its delegate and window before
        // the layout and the support action bar are touched below.
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below. Otherwise the toolbar and
        // html_text lookups return null, and the calls on them fail.
        setContentView(R.layout.activity_privacy);

        // Like the html_text lookup below, this relies on my_toolbar in activity_privacy being an
        // androidx Toolbar. A platform Toolbar or any other view type there throws
        // ClassCastException on this line.
        Toolbar toolbar = findViewById(R.id.my_toolbar);
        // Installing the toolbar as the support action bar is what makes getSupportActionBar
        // return it on the next two lines. If the theme already supplies a window action bar,
        // AppCompat throws IllegalStateException here, so this screen needs a theme without one.
        setSupportActionBar(toolbar);
        // Shows the back arrow in the toolbar. No navigation click listener is set in this class,
        // so a tap on the arrow goes through AppCompatActivity's default up handling. QuestAwal
        // differs: it routes the same tap to onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Sets the show-home display option together with the up option above. Both calls act on
        // the toolbar installed by setSupportActionBar, so they must stay after that call.
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The lookup assumes R.id.html_text in activity_privacy is an HtmlTextView. Any other view
        // type there throws ClassCastException when the screen opens.
        HtmlTextView tview = findViewById(R.id.html_text);
        // The policy is one HTML document made only of string literals joined with +, so it is a
        // single constant string in this class, and changing the policy means editing these
        // literals. Each section follows the same pattern: a div holding a strong heading, then
        // one or more body divs, plus two ul lists of li items. Double quotes inside attributes
        // must stay escaped as \", while the curly quotes and apostrophes in the text are ordinary
        // characters. The newlines and tabs only format the source and count as plain whitespace
        // in HTML. How much of the repeated inline styling shows depends on what HtmlTextView's
        // renderer supports.
        tview.setHtml("<!DOCTYPE html>\n" +
                "<html>\n" +
                "<body>\n" +
                "\n" +
                "<h2 style=\"background-color: white; font-family: Roboto, Helvetica, Arial, sans-serif; font-size: 45px; font-weight: 400; line-height: 48px; margin: 24px 0px; padding: 0px; user-select: text !important;\">\n" +
                "\tPrivacy Policy</h2>\n" +
                "<div style=\"background-color: white; font-family: Roboto, Helvetica, sans-serif; font-size: 14px; line-height: 24px; margin-bottom: 16px; padding: 0px; user-select: text !important;\">\n" +
                "\tbuilt the This an app as a Free app. This SERVICE is provided by at no cost and is intended for use as is.</div>\n" +
                "<div style=\"background-color: white; font-family: Roboto, Helvetica, sans-serif; font-size: 14px; line-height: 24px; margin-bottom: 16px; padding: 0px; user-select: text !important;\">\n" +
                "\tThis page is used to inform visitors regarding my policies with the collection, use, and disclosure of Personal Information if anyone decided to use my Service.</div>\n" +
                "<div style=\"background-color: white; font-family: Roboto, Helvetica, sans-serif; font-size: 14px; line-height: 24px; margin-bottom: 16px; padding: 0px; user-select: text !important;\">\n" +
                "\tIf you choose to use my Service, then you agree to the collection and use of information in relation to this policy. The Personal Information that I collect is used for providing and improving the Service. I will not use or share your information with anyone except as described in this Privacy Policy.</div>\n" +
                "<div style=\"background-color: white; font-family: Roboto, Helvetica, sans-serif; font-size: 14px; line-height: 24px; margin-bottom: 16px; padding: 0px; user-select: text !important;\">\n" +
                "\tThe terms used in this Privacy Policy have the same meanings as in our Terms and Conditions, which is accessible at This an unless otherwise defined in this Privacy Policy.</div>\n" +
                "<div style=\"background-color: white; font-family: Roboto, Helvetica, sans-serif; font-size: 14px; line-height: 24px; margin-bottom: 16px; padding: 0px; user-select: text !important;\">\n" +
                "\t<strong style=\"user-select: text !important;\">Information Collection and Use</strong></div>\n" +
                "<div style=\"background-color: white; font-family: Roboto, Helvetica, sans-serif; font-size: 14px; line-height: 24px; margin-bottom: 16px; padding: 0px; user-select: text !important;\">\n" +
                "\tFor a better experience, while using our Service, I may require you to provide us with certain personally identifiable information. The information that I request will be retained on your device and is not collected by me in any way.</div>\n" +
                "<div style=\"background-color: white; font-family: Roboto, Helvetica, sans-serif; font-size: 14px; line-height: 24px; margin-bottom: 16px; padding: 0px; user-select: text !important;\">\n" +
                "\tThe app does use third party services that may collect information used to identify you.</div>\n" +
                "<div style=\"background-color: white; font-family: Roboto, Helvetica, sans-serif; font-size: 14px; user-select: text !important;\">\n" +
                "\t<div style=\"letter-spacing: 0px; line-height: 24px; margin-bottom: 16px; padding: 0px; user-select: text !important;\">\n" +
                "\t\tLink to privacy policy of third party service providers used by the app</div>\n" +
                "\t<ul style=\"letter-spacing: 0px; line-height: 24px; user-select: text !important;\">\n" +
                "\t\t<li style=\"user-select: text !important;\">Google Play Services</li>\n" +
                "\t\t<li style=\"user-select: text !important;\">AdMob</li>\n" +
                "\t</ul>\n" +
                "</div>\n" +
                "<div style=\"background-color: white; font-family: Roboto, Helvetica, sans-serif; font-size: 14px; line-height: 24px; margin-bottom: 16px; padding: 0px; user-select: text !important;\">\n" +
                "\t<strong style=\"user-select: text !important;\">Log Data</strong></div>\n" +
                "<div style=\"background-color: white; font-family: Roboto, Helvetica, sans-serif; font-size: 14px; line-height: 24px; margin-bottom: 16px; padding: 0px; user-select: text !important;\">\n" +
                "\tI want to inform you that whenever you use my Service, in a case of an error in the app I collect data and information (through third party products) on your phone called Log Data. This Log Data may include information such as your device Internet Protocol (“IP”) address, device name, operating system version, the configuration of the app when utilizing my Service, the time and date of your use of the Service, and other statistics.</div>\n" +
                "<div style=\"background-color: white; font-family: Roboto, Helvetica, sans-serif; font-size: 14px; line-height: 24px; margin-bottom: 16px; padding: 0px; user-select: text !important;\">\n" +
                "\t<strong style=\"user-select: text !important;\">Cookies</strong></div>\n" +
                "<div style=\"background-color: white; font-family: Roboto, Helvetica, sans-serif; font-size: 14px; line-height: 24px; margin-bottom: 16px; padding: 0px; user-select: text !important;\">\n" +
                "\tCookies are files with a small amount of data that are commonly used as anonymous unique identifiers. These are sent to your browser from the websites that you visit and are stored on your device's internal memory.</div>\n" +
                "<div style=\"background-color: white; font-family: Roboto, Helvetica, sans-serif; font-size: 14px; line-height: 24px; margin-bottom: 16px; padding: 0px; user-select: text !important;\">\n" +
                "\tThis Service does not use these “cookies” explicitly. However, the app may use third party code and libraries that use “cookies” to collect information and improve their services. You have the option to either accept or refuse these cookies and know when a cookie is being sent to your device. If you choose to refuse our cookies, you may not be able to use some portions of this Service.</div>\n" +
                "<div style=\"background-color: white; font-family: Roboto, Helvetica, sans-serif; font-size: 14px; line-height: 24px; margin-bottom: 16px; padding: 0px; user-select: text !important;\">\n" +
                "\t<strong style=\"user-select: text !important;\">Service Providers</strong></div>\n" +
                "<div style=\"background-color: white; font-family: Roboto, Helvetica, sans-serif; font-size: 14px; line-height: 24px; margin-bottom: 16px; padding: 0px; user-select: text !important;\">\n" +
                "\tI may employ third-party companies and individuals due to the following reasons:</div>\n" +
                "<ul style=\"background-color: white; font-family: Roboto, Helvetica, sans-serif; font-size: 14px; line-height: 24px; user-select: text !important;\">\n" +
                "\t<li style=\"user-select: text !important;\">To facilitate our Service;</li>\n" +
                "\t<li style=\"user-select: text !important;\">To provide the Service on our behalf;</li>\n" +
                "\t<li style=\"user-select: text !important;\">To perform Service-related services; or</li>\n" +
                "\t<li style=\"user-select: text !important;\">To assist us in analyzing how our Service is used.</li>\n" +
                "</ul>\n" +
                "<div style=\"background-color: white; font-family: Roboto, Helvetica, sans-serif; font-size: 14px; line-height: 24px; margin-bottom: 16px; padding: 0px; user-select: text !important;\">\n" +
                "\tI want to inform users of this Service that these third parties have access to your Personal Information. The reason is to perform the tasks assigned to them on our behalf. However, they are obligated not to disclose or use the information for any other purpose.</div>\n" +
                "<div style=\"background-color: white; font-family: Roboto, Helvetica, sans-serif; font-size: 14px; line-height: 24px; margin-bottom: 16px; padding: 0px; user-select: text !important;\">\n" +
                "\t<strong style=\"user-select: text !important;\">Security</strong></div>\n" +
                "<div style=\"background-color: white; font-family: Roboto, Helvetica, sans-serif; font-size: 14px; line-height: 24px; margin-bottom: 16px; padding: 0px; user-select: text !important;\">\n" +
                "\tI value your trust in providing us your Personal Information, thus we are striving to use commercially acceptable means of protecting it. But remember that no method of transmission over the internet, or method of electronic storage is 100% secure and reliable, and I cannot guarantee its absolute security.</div>\n" +
                "<div style=\"background-color: white; font-family: Roboto, Helvetica, sans-serif; font-size: 14px; line-height: 24px; margin-bottom: 16px; padding: 0px; user-select: text !important;\">\n" +
                "\t<strong style=\"user-select: text !important;\">Links to Other Sites</strong></div>\n" +
                "<div style=\"background-color: white; font-family: Roboto, Helvetica, sans-serif; font-size: 14px; line-height: 24px; margin-bottom: 16px; padding: 0px; user-select: text !important;\">\n" +
                "\tThis Service may contain links to other sites. If you click on a third-party link, you will be directed to that site. Note that these external sites are not operated by me. Therefore, I strongly advise you to review the Privacy Policy of these websites. I have no control over and assume no responsibility for the content, privacy policies, or practices of any third-party sites or services.</div>\n" +
                "<div style=\"background-color: white; font-family: Roboto, Helvetica, sans-serif; font-size: 14px; line-height: 24px; margin-bottom: 16px; padding: 0px; user-select: text !important;\">\n" +
                "\t<strong style=\"user-select: text !important;\">Children’s Privacy</strong></div>\n" +
                "<div style=\"background-color: white; font-family: Roboto, Helvetica, sans-serif; font-size: 14px; line-height: 24px; margin-bottom: 16px; padding: 0px; user-select: text !important;\">\n" +
                "\tThese Services do not address anyone under the age of 13. I do not knowingly collect personally identifiable information from children under 13. In the case I discover that a child under 13 has provided me with personal information, I immediately delete this from our servers. If you are a parent or guardian and you are aware that your child has provided us with personal information, please contact me so that I will be able to do necessary actions.</div>\n" +
                "<div style=\"background-color: white; font-family: Roboto, Helvetica, sans-serif; font-size: 14px; line-height: 24px; margin-bottom: 16px; padding: 0px; user-select: text !important;\">\n" +
                "\t<strong style=\"user-select: text !important;\">Changes to This Privacy Policy</strong></div>\n" +
                "<div style=\"background-color: white; font-family: Roboto, Helvetica, sans-serif; font-size: 14px; line-height: 24px; margin-bottom: 16px; padding: 0px; user-select: text !important;\">\n" +
                "\tI may update our Privacy Policy from time to time. Thus, you are advised to review this page periodically for any changes. I will notify you of any changes by posting the new Privacy Policy on this page. These changes are effective immediately after they are posted on this page.</div>\n" +
                "<div style=\"background-color: white; font-family: Roboto, Helvetica, sans-serif; font-size: 14px; line-height: 24px; margin-bottom: 16px; padding: 0px; user-select: text !important;\">\n" +
                "\t<strong style=\"user-select: text !important;\">Contact Us</strong></div>\n" +
                "<div style=\"background-color: white; font-family: Roboto, Helvetica, sans-serif; font-size: 14px; line-height: 24px; margin-bottom: 16px; padding: 0px; user-select: text !important;\">\n" +
                "\tIf you have any questions or suggestions about my Privacy Policy, do not hesitate to contact me at support@app.example</div>\n" +
                "\n" +
                "\t\n" +
                "\n" +
                "</body></html>" );

    }
}
