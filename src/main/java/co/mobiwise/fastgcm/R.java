package co.mobiwise.fastgcm;

public final class R {
    public static final class attr {
        /**
         * 
         * same as adjustViewBounds, but maintains aspect ratio
         *          while also insetting the image content for cropping
         *         
         * <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
         * <p>This may also be a reference to a resource (in the form
         * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
         * theme attribute (in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
         * containing a value of this type.
         * 
         * @attr name co.mobiwise.fastgcm:imageAspectRatioAdjust
         */
        public static final int imageAspectRatioAdjust = 0x7f010053;
        /**
         * 
         * aspect ratio, expressed as float width / height
         *         
         * <p>Must be a floating point value, such as "<code>1.2</code>".
         * <p>This may also be a reference to a resource (in the form
         * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
         * theme attribute (in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
         * containing a value of this type.
         * 
         * @attr name co.mobiwise.fastgcm:imageAspectRatio
         */
        public static final int imageAspectRatio = 0x7f010054;
        /**
         * 
         * show the image in a circle or oval
         * @attr name co.mobiwise.fastgcm:circleCrop
         */
        public static final int circleCrop = 0x7f010055;
        /**
         * The preferred button size.
         */
        public static final int buttonSize = 0x7f010083;
        /**
         * The color scheme to use.
         */
        public static final int colorScheme = 0x7f010084;
        /**
         * The additional scopes to request upon sign-in.
         */
        public static final int scopeUris = 0x7f010085;
    }
    public static final class color {
        public static final int common_action_bar_splitter = 0x7f0d001f;
        public static final int common_google_signin_btn_text_dark_default = 0x7f0d0020;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f0d0023;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0d0022;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f0d0021;
        public static final int common_google_signin_btn_text_light_default = 0x7f0d0024;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f0d0027;
        public static final int common_google_signin_btn_text_light_focused = 0x7f0d0026;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f0d0025;
        public static final int common_google_signin_btn_text_light = 0x7f0d007a;
        public static final int common_google_signin_btn_text_dark = 0x7f0d0079;
        public static final int common_plus_signin_btn_text_light_default = 0x7f0d002c;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f0d002f;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f0d002e;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f0d002d;
        public static final int common_plus_signin_btn_text_dark_default = 0x7f0d0028;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f0d002b;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f0d002a;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f0d0029;
        public static final int common_plus_signin_btn_text_light = 0x7f0d007c;
        public static final int common_plus_signin_btn_text_dark = 0x7f0d007b;
    }
    public static final class drawable {
        public static final int common_google_signin_btn_icon_light_normal = 0x7f020055;
        public static final int common_ic_googleplayservices = 0x7f020061;
        public static final int common_full_open_on_phone = 0x7f02004c;
        public static final int common_google_signin_btn_icon_light_pressed = 0x7f020056;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f02004f;
        public static final int common_google_signin_btn_icon_dark_disabled = 0x7f02004e;
        public static final int common_google_signin_btn_icon_light_disabled = 0x7f020053;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f020050;
        public static final int common_google_signin_btn_text_light_normal = 0x7f02005f;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f020060;
        public static final int common_google_signin_btn_icon_light = 0x7f020052;
        public static final int common_google_signin_btn_icon_dark_pressed = 0x7f020051;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f02006e;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f02006d;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f020054;
        public static final int common_plus_signin_btn_text_dark_normal = 0x7f02006f;
        public static final int common_plus_signin_btn_icon_dark = 0x7f020062;
        public static final int common_plus_signin_btn_icon_dark_focused = 0x7f020064;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f020059;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f02005a;
        public static final int common_plus_signin_btn_icon_light_pressed = 0x7f02006b;
        public static final int common_plus_signin_btn_icon_dark_normal = 0x7f020065;
        public static final int common_google_signin_btn_icon_dark = 0x7f02004d;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f02005b;
        public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f020066;
        public static final int common_plus_signin_btn_text_light_normal = 0x7f020074;
        public static final int common_plus_signin_btn_icon_light_normal = 0x7f02006a;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f020075;
        public static final int common_google_signin_btn_text_light_focused = 0x7f02005e;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f020073;
        public static final int common_plus_signin_btn_icon_light_focused = 0x7f020069;
        public static final int common_plus_signin_btn_icon_light = 0x7f020067;
        public static final int common_plus_signin_btn_text_dark = 0x7f02006c;
        public static final int common_google_signin_btn_text_light = 0x7f02005c;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f02005d;
        public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f020063;
        public static final int common_plus_signin_btn_icon_light_disabled = 0x7f020068;
        public static final int common_google_signin_btn_text_dark = 0x7f020057;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f020070;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f020058;
        public static final int common_plus_signin_btn_text_light = 0x7f020071;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f020072;
    }
    public static final class integer {
        public static final int google_play_services_version = 0x7f0c0005;
    }
    public static final class id {
        public static final int none = 0x7f0e0011;
        public static final int standard = 0x7f0e003a;
        public static final int wide = 0x7f0e003b;
        public static final int icon_only = 0x7f0e0039;
        public static final int dark = 0x7f0e003d;
        public static final int light = 0x7f0e003e;
        public static final int adjust_width = 0x7f0e0033;
        public static final int auto = 0x7f0e003c;
        public static final int adjust_height = 0x7f0e0032;
    }
    public static final class raw {
        public static final int gtm_analytics = 0x7f070000;
    }
    public static final class string {
        public static final int common_signin_button_text = 0x7f080030;
        public static final int common_google_play_services_network_error_text = 0x7f08001d;
        public static final int common_google_play_services_enable_title = 0x7f080016;
        public static final int common_google_play_services_restricted_profile_text = 0x7f080022;
        public static final int common_google_play_services_wear_update_text = 0x7f08002e;
        public static final int common_google_play_services_sign_in_failed_text = 0x7f080024;
        public static final int common_google_play_services_update_text = 0x7f08002a;
        public static final int common_google_play_services_enable_button = 0x7f080014;
        public static final int common_google_play_services_install_text_tablet = 0x7f080019;
        public static final int common_google_play_services_updating_title = 0x7f08002d;
        public static final int common_google_play_services_unsupported_title = 0x7f080028;
        public static final int common_signin_button_text_long = 0x7f080031;
        public static final int common_google_play_services_notification_ticker = 0x7f08001f;
        public static final int common_google_play_services_resolution_required_text = 0x7f080020;
        public static final int common_google_play_services_invalid_account_text = 0x7f08001b;
        public static final int common_google_play_services_sign_in_failed_title = 0x7f080025;
        public static final int common_google_play_services_install_button = 0x7f080017;
        public static final int common_google_play_services_updating_text = 0x7f08002c;
        public static final int common_google_play_services_unsupported_text = 0x7f080027;
        public static final int common_google_play_services_install_text_phone = 0x7f080018;
        public static final int common_google_play_services_update_button = 0x7f080029;
        public static final int common_google_play_services_api_unavailable_text = 0x7f080013;
        public static final int common_google_play_services_network_error_title = 0x7f08001e;
        public static final int common_google_play_services_invalid_account_title = 0x7f08001c;
        public static final int common_google_play_services_restricted_profile_title = 0x7f080023;
        public static final int common_open_on_phone = 0x7f08002f;
        public static final int common_google_play_services_enable_text = 0x7f080015;
        public static final int common_google_play_services_resolution_required_title = 0x7f080021;
        public static final int app_name = 0x7f080033;
        public static final int common_google_play_services_install_title = 0x7f08001a;
        public static final int common_google_play_services_unknown_issue = 0x7f080026;
        public static final int common_google_play_services_update_title = 0x7f08002b;
        public static final int gcm_defaultSenderId = 0x7f080043;
    }
    public static final class styleable {
        /**
         * Attributes that can be used with a LoadingImageView.
         * <p>Includes the following attribute:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #LoadingImageView_circleCrop co.mobiwise.fastgcm:circleCrop}</code></td><td>show the image in a circle or oval</td></tr>
         * <tr><td><code>{@link #LoadingImageView_imageAspectRatio co.mobiwise.fastgcm:imageAspectRatio}</code></td><td>aspect ratio, expressed as float width / height</td></tr>
         * <tr><td><code>{@link #LoadingImageView_imageAspectRatioAdjust co.mobiwise.fastgcm:imageAspectRatioAdjust}</code></td><td>same as adjustViewBounds, but maintains aspect ratio
         *          while also insetting the image content for cropping</td></tr>
         * </table>
         * @see #LoadingImageView_circleCrop
         * @see #LoadingImageView_imageAspectRatio
         * @see #LoadingImageView_imageAspectRatioAdjust
         */
        public static final int[] LoadingImageView = {
            0x7f010053, 0x7f010054, 0x7f010055
        };
        /**
         * <p>This symbol is the offset where the {@link co.mobiwise.fastgcm.R.attr#imageAspectRatioAdjust}
         * attribute's value can be found in the {@link #LoadingImageView} array.
         *
         *
         * 
         * same as adjustViewBounds, but maintains aspect ratio
         *          while also insetting the image content for cropping
         *         
         *
         * <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
         * <p>This may also be a reference to a resource (in the form
         * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
         * theme attribute (in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
         * containing a value of this type.
         * @attr name co.mobiwise.fastgcm:imageAspectRatioAdjust
         */
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        /**
         * <p>This symbol is the offset where the {@link co.mobiwise.fastgcm.R.attr#imageAspectRatio}
         * attribute's value can be found in the {@link #LoadingImageView} array.
         *
         *
         * 
         * aspect ratio, expressed as float width / height
         *         
         *
         * <p>Must be a floating point value, such as "<code>1.2</code>".
         * <p>This may also be a reference to a resource (in the form
         * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
         * theme attribute (in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
         * containing a value of this type.
         * @attr name co.mobiwise.fastgcm:imageAspectRatio
         */
        public static final int LoadingImageView_imageAspectRatio = 1;
        /**
         * <p>This symbol is the offset where the {@link co.mobiwise.fastgcm.R.attr#circleCrop}
         * attribute's value can be found in the {@link #LoadingImageView} array.
         *
         *
         * 
         * show the image in a circle or oval
         * @attr name co.mobiwise.fastgcm:circleCrop
         */
        public static final int LoadingImageView_circleCrop = 2;
        /**
         * Attributes that can be used with a SignInButton.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td><code>{@link #SignInButton_buttonSize co.mobiwise.fastgcm:buttonSize}</code></td><td>The preferred button size.</td></tr>
         * <tr><td><code>{@link #SignInButton_colorScheme co.mobiwise.fastgcm:colorScheme}</code></td><td>The color scheme to use.</td></tr>
         * <tr><td><code>{@link #SignInButton_scopeUris co.mobiwise.fastgcm:scopeUris}</code></td><td>The additional scopes to request upon sign-in.</td></tr>
         * </table>
         * @see #SignInButton_buttonSize
         * @see #SignInButton_colorScheme
         * @see #SignInButton_scopeUris
         */
        public static final int[] SignInButton = {
            0x7f010083, 0x7f010084, 0x7f010085
        };
        /**
         * <p>This symbol is the offset where the {@link co.mobiwise.fastgcm.R.attr#buttonSize}
         * attribute's value can be found in the {@link #SignInButton} array.
         *
         *
         * <p>May be a reference to another resource, in the form
         * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>" or a theme attribute in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
         * <p>Must be one of the following constant values.</p>
         * <table colsep="1">
         * <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
         * <tr><td><code>standard</code></td><td>0</td><td></td></tr>
         * <tr><td><code>wide</code></td><td>1</td><td></td></tr>
         * <tr><td><code>icon_only</code></td><td>2</td><td></td></tr>
         * </table>
         *
         * @attr name co.mobiwise.fastgcm:buttonSize
         */
        public static final int SignInButton_buttonSize = 0;
        /**
         * <p>This symbol is the offset where the {@link co.mobiwise.fastgcm.R.attr#colorScheme}
         * attribute's value can be found in the {@link #SignInButton} array.
         *
         *
         * <p>May be a reference to another resource, in the form
         * "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>" or a theme attribute in the form
         * "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
         * <p>Must be one of the following constant values.</p>
         * <table colsep="1">
         * <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
         * <tr><td><code>light</code></td><td>0</td><td></td></tr>
         * <tr><td><code>dark</code></td><td>1</td><td></td></tr>
         * <tr><td><code>auto</code></td><td>2</td><td></td></tr>
         * </table>
         *
         * @attr name co.mobiwise.fastgcm:colorScheme
         */
        public static final int SignInButton_colorScheme = 1;
        /**
         * <p>This symbol is the offset where the {@link co.mobiwise.fastgcm.R.attr#scopeUris}
         * attribute's value can be found in the {@link #SignInButton} array.
         *
         *
         * <p>This may be a reference to a resource that holds a list of strings
         * (in the form "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>")
         * containing values of the type below.
         * @attr name co.mobiwise.fastgcm:scopeUris
         */
        public static final int SignInButton_scopeUris = 2;
    }
}
