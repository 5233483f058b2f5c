# Writes res/values/public.xml from R.java, so that aapt gives each resource the id that R names.
BEGIN { print "<?xml version=\"1.0\" encoding=\"utf-8\"?>"; print "<resources>" }
/public static final class/ { type = $5 }
/public static int/ { printf "    <public type=\"%s\" name=\"%s\" id=\"0x%08x\" />\n", type, $4, $6 }
END { print "</resources>" }
