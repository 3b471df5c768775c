#!/usr/bin/env bash
# Does what the Android build tools would, with what Debian and Maven serve: puts the classes of
# each AAR on the class path, compiles the resources with Debian's aapt (R, the resource apk that
# Robolectric loads), writes an R for each library package, builds the JNI stand-ins with gcc and
# tells Robolectric where the manifest and the resources are.
set -euo pipefail
T=target
PKG=com.norratix.earbuds.hearclarity
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aars $T/classes $T/test-aar-classes $T/generated-sources/r $T/native \
  $T/res-ids/values $T/test-classes/com/android/tools

aars() { tr ':' '\n' < "$1" | grep '\.aar$' || true; }

# AARs in class-path order: their classes go on the class path, their res to aapt.
res_args=()
for aar in $(aars $T/classpath.txt); do
  d=$T/aars/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$aar" -d "$d"
    if [ -d "$d/res" ]; then
      # aapt v1 reads none of these aapt2-era forms: rewrite them, syntax only.
      find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    fi
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qo "$j" -d $T/classes -x 'META-INF/*' || [ $? -eq 11 ]; }
  done
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
done
for aar in $(aars $T/classpath-test.txt); do
  grep -q "$aar" $T/classpath.txt && continue
  unzip -qo "$aar" classes.jar -d $T/aars/test
  unzip -qo $T/aars/test/classes.jar -d $T/test-aar-classes -x 'META-INF/*' || [ $? -eq 11 ]
done

# aapt v1 cannot resolve @id/x before its @+id/x: declare every @+id up front.
{
  echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' src/main/res $T/aars/*/res 2>/dev/null | sed 's#@+id/##' | sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > $T/res-ids/values/ids.xml

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -S $T/res-ids -A src/main/assets -I $FW -J $T/generated-sources/r --output-text-symbols $T \
  -F $T/resources.ap_

# Each library package gets its own R, with the app's final ids.
python3 - "$T" <<'EOF'
import glob, os, re, sys
t = sys.argv[1]
final = {}
for line in open(os.path.join(t, "R.txt")):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    final[(typ, name)] = (kind, value)
for manifest in glob.glob(os.path.join(t, "aars", "*", "AndroidManifest.xml")):
    rtxt = os.path.join(os.path.dirname(manifest), "R.txt")
    if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
        continue
    pkg = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    types = {}
    for line in open(rtxt):
        parts = line.split(" ", 3)
        if len(parts) == 4 and (parts[1], parts[2]) in final:
            types.setdefault(parts[1], []).append(parts[2])
    out = ["package %s;\n\npublic final class R {" % pkg]
    for typ, names in sorted(types.items()):
        out.append("  public static final class %s {" % typ)
        for name in names:
            kind, value = final[(typ, name)]
            out.append("    public static %s %s = %s;" % (kind, name, value.replace("{", "new int[] {")
                                                          if kind == "int[]" else value))
        out.append("  }")
    out.append("}\n")
    d = os.path.join(t, "generated-sources", "r", *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "R.java"), "w").write("\n".join(out))
EOF

# The JNI stand-ins, on java.library.path for the tests and the start.
JH=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
for c in stubs/native/*.c; do
  gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o "$T/native/lib$(basename "$c" .c).so" "$c" -lm
done

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$PKG
EOF
