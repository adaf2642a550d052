#!/bin/bash
# Starts Eclipse 4.26 with the plug-in: installs the Debian packages it lacks (as root),
# builds the plug-in, lays out Eclipse under target/eclipse, starts the www.eclipse.org
# search stand-in on $PORT (8089 unless set) and points Eclipse's HTTP proxy at it.
# Eclipse shows on $DISPLAY; the stand-in stops when Eclipse exits.
set -e
cd "$(dirname "$0")"
PORT=${PORT:-8089}

PACKAGES="libeclipse-ui-ide-application-java libeclipse-ui-navigator-resources-java
 libequinox-launcher-java libequinox-event-java libequinox-security-java libfelix-scr-java
 libbatik-java libxml-commons-external-java libcommons-jxpath-java libjna-java
 libjna-platform-java libgtk-3-0"
MISSING=$(for p in $PACKAGES; do dpkg -s "$p" >/dev/null 2>&1 || echo "$p"; done)
if [ -n "$MISSING" ]; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y --no-install-recommends $MISSING
fi

mvn -B -q package -DskipTests
ECLIPSE=$PWD/target/eclipse
rm -rf "$ECLIPSE"
mvn -B -q dependency:copy@eclipse-runtime -Dswt.arch="$(uname -m)"

PLUGINS=/usr/lib/eclipse/plugins
JARS="$(ls $PLUGINS/*.jar | grep -v -e org.eclipse.osgi_ -e org.eclipse.equinox.launcher_)"
for j in batik-css batik-util batik-i18n batik-gui-util batik-xml xml-apis-ext-1.4.01 \
         commons-jxpath org.apache.felix.scr atinject-jsr330-api-1.0 \
         geronimo-annotation-1.3-spec icu4j-60.2 jna jna-platform; do
    JARS="$JARS $(readlink -f /usr/share/java/$j.jar)"
done
JARS="$JARS $(ls $ECLIPSE/bundles/*.jar) $PWD/target/torlevan-1.0.0.jar"

BUNDLES=""
for j in $JARS; do
    case "$(basename "$j")" in
        org.apache.felix.scr*|org.eclipse.equinox.common_*|org.eclipse.equinox.event_*) level="@2:start" ;;
        org.eclipse.core.runtime_*) level="@start" ;;
        *) level="" ;;
    esac
    BUNDLES="$BUNDLES${BUNDLES:+,}reference\\:file\\:$j$level"
done
mkdir -p "$ECLIPSE/configuration"
cat > "$ECLIPSE/configuration/config.ini" <<INI
osgi.framework=file\\:$(ls $PLUGINS/org.eclipse.osgi_*.jar)
osgi.bundles=$BUNDLES
osgi.bundles.defaultStartLevel=4
eclipse.application=org.eclipse.ui.ide.workbench
INI
# org.eclipse.core.net sets the proxy properties again at start from its own settings
mkdir -p "$ECLIPSE/configuration/.settings"
cat > "$ECLIPSE/configuration/.settings/org.eclipse.core.net.prefs" <<PREFS
eclipse.preferences.version=1
org.eclipse.core.net.hasMigrated=true
proxiesEnabled=true
systemProxiesEnabled=false
proxyData/HTTP/host=127.0.0.1
proxyData/HTTP/port=$PORT
proxyData/HTTP/hasAuth=false
PREFS

java -cp target/classes torlevan.stubs.EclipseSearchServer "$PORT" > target/eclipse-search.log 2>&1 &
STANDIN=$!
trap 'kill $STANDIN' EXIT
echo "www.eclipse.org stand-in on port $PORT, log: target/eclipse-search.log"

java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$PORT" \
    -jar $PLUGINS/org.eclipse.equinox.launcher_*.jar \
    -install "$ECLIPSE" -configuration "$ECLIPSE/configuration" -data "$PWD/target/workspace" \
    -clean -consoleLog "$@"
