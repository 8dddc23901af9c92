#!/bin/bash
# Starts the master server stand-in with its sample data folder, then the console applet
# (vrts.nbu.admin.Launch) in Debian's applet host (icedtea-netx's javaws) from a JNLP.
#
#   ./start.sh            build if needed, start the stand-in and the console
#   ./start.sh --jbp      the same with the backup, archive and restore applet (JBPSimple)
#
# Settings (environment): SERVER_PORT (default 13722), SPAWN_NEW_VM (true: each app in its own VM,
# through ./startStub), STANDIN_DATA (the stand-in's data folder, default: a copy of the sample).
# The jars are signed with a throwaway key made here at run time (never kept in the tree).
set -e
cd "$(dirname "$0")"
ROOT=$(pwd)
RUN=$ROOT/target/run
PORT=${SERVER_PORT:-13722}
MAIN=vrts.nbu.admin.Launch
JNLP=console.jnlp
if [ "$1" = "--jbp" ]; then MAIN=vrts.nbu.client.JBP.JBPSimple; JNLP=jbp.jnlp; fi

if ! command -v javaws >/dev/null; then
    echo "start.sh: needs Debian's applet host: apt-get install icedtea-netx" >&2
    exit 1
fi

# build if needed: no jar yet, or a source newer than the jar
JAR=$(ls target/admin-console-*.jar 2>/dev/null | head -1)
if [ -z "$JAR" ] || [ -n "$(find stubs src/main pom.xml -newer "$JAR" -type f 2>/dev/null | head -1)" ]; then
    mvn -B -q package -DskipTests
    JAR=$(ls target/admin-console-*.jar | head -1)
fi
mkdir -p "$RUN"
if [ ! -f "$RUN/lib.stamp" ] || [ pom.xml -nt "$RUN/lib.stamp" ]; then
    mvn -B -q dependency:copy-dependencies -DincludeScope=runtime -DoutputDirectory="$RUN/lib"
    touch "$RUN/lib.stamp"
fi

# the jars the host runs: all permissions in the manifest, signed with a throwaway key
rm -f "$RUN"/*.jar "$RUN/throwaway.jks"
printf 'Permissions: all-permissions\nCodebase: *\nApplication-Name: Administration Console\n' > "$RUN/manifest.add"
cp "$JAR" "$RUN/console.jar"
JARS="console.jar"
for l in "$RUN"/lib/*.jar; do
    [ -e "$l" ] || continue
    cp "$l" "$RUN/"; JARS="$JARS $(basename "$l")"
done
keytool -genkeypair -alias throwaway -keyalg RSA -keysize 2048 -validity 2 -dname "CN=Throwaway console key" \
        -keystore "$RUN/throwaway.jks" -storepass throwaway -keypass throwaway >/dev/null 2>&1
for j in $JARS; do
    jar ufm "$RUN/$j" "$RUN/manifest.add" 2>/dev/null
    jarsigner -keystore "$RUN/throwaway.jks" -storepass throwaway "$RUN/$j" throwaway >/dev/null 2>&1
done
rm -f "$RUN/throwaway.jks"

# one JNLP per applet; appstub.jnlp is the one ./startStub uses for SPAWN_NEW_VM, with no applet
# area, as AppStub shows its app in a frame of its own
jnlp() { # file main-class title
    {
    echo '<?xml version="1.0" encoding="UTF-8"?>'
    echo "<jnlp spec=\"1.0+\" codebase=\"file://$RUN/\" href=\"$1\">"
    echo "  <information><title>$3</title><vendor>local</vendor></information>"
    echo '  <security><all-permissions/></security>'
    echo '  <resources>'
    echo '    <j2se version="1.8+"/>'
    for j in $JARS; do
        if [ "$j" = console.jar ]; then echo "    <jar href=\"$j\" main=\"true\"/>"; else echo "    <jar href=\"$j\"/>"; fi
    done
    echo '  </resources>'
    echo "  <applet-desc name=\"$3\" main-class=\"$2\" width=\"${APPLET_WIDTH:-700}\" height=\"${APPLET_HEIGHT:-500}\">"
    echo "    <param name=\"width\" value=\"${APPLET_WIDTH:-700}\"/>"
    echo "    <param name=\"height\" value=\"${APPLET_HEIGHT:-500}\"/>"
    echo '    <param name="HostName" value="localhost"/>'
    echo "    <param name=\"ServerPort\" value=\"$PORT\"/>"
    echo "    <param name=\"SPAWN_NEW_VM\" value=\"${SPAWN_NEW_VM:-false}\"/>"
    echo "    <param name=\"SPAWN_COMMAND\" value=\"$ROOT/startStub\"/>"
    echo '  </applet-desc>'
    echo '</jnlp>'
    } > "$RUN/$1"
}
jnlp console.jnlp vrts.nbu.admin.Launch "Administration Console"
jnlp jbp.jnlp vrts.nbu.client.JBP.JBPSimple "Backup, Archive and Restore"
APPLET_WIDTH=0 APPLET_HEIGHT=0 jnlp appstub.jnlp vrts.nbu.admin.AppStub "Administration Console"

# the stand-in: its main class is the one in stubs/ that has a main method
STANDIN=${STANDIN_CLASS:-stubs.server.StandInServer}
DATA=${STANDIN_DATA:-$RUN/data}
if [ -z "$STANDIN_DATA" ]; then
    rm -rf "$DATA"; mkdir -p "$DATA"
    SAMPLE=$(dirname "$(find stubs -name auth.conf -not -path '*/src/main/java/*' | head -1)")
    [ -d "$SAMPLE" ] && cp -r "$SAMPLE"/. "$DATA"/
fi
STANDIN_PID=
if [ -n "$STANDIN" ] && ! (exec 3<>/dev/tcp/127.0.0.1/$PORT) 2>/dev/null; then
    java -cp "$JAR:$RUN/lib/*" "$STANDIN" "$PORT" "$DATA" > "$RUN/standin.out" 2>&1 &
    STANDIN_PID=$!
    trap '[ -n "$STANDIN_PID" ] && kill $STANDIN_PID 2>/dev/null' EXIT
    for i in $(seq 1 50); do (exec 3<>/dev/tcp/127.0.0.1/$PORT) 2>/dev/null && break; sleep 0.2; done
    echo "start.sh: master server stand-in $STANDIN on 127.0.0.1:$PORT, data in $DATA"
fi

export CONSOLE_RUN_DIR=$RUN
# Help > Help Topics: the host opens pages with $BROWSER; without one (and no desktop browser) it
# shows them in its own HTML viewer
export BROWSER=${BROWSER:-INTERNAL-HTML}
javaws -Xnofork -Xtrustall -jnlp "$RUN/$JNLP"
