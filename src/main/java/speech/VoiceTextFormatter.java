package speech;

/**
 * Makes a pushed order tip readable aloud: amounts written as "¥12.5" are read as "12.5元" and
 * "km" as "公里".
 */
public final class VoiceTextFormatter {

    private VoiceTextFormatter() {
    }

    public static String format(String content) {
        if (content == null) {
            return "";
        }
        return content.replaceAll("[¥￥]\\s*(\\d+(?:\\.\\d+)?)", "$1元").replace("km", "公里");
    }
}
