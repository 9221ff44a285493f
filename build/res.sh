#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied, puts their
# classes on the class path (test-scope ones under test-classes) and packages the app's resources
# with theirs through Debian's aapt into target/resources.ap_, the resource apk Robolectric reads.
# aapt also writes the R class of every library package; the app keeps its committed R.java.
set -euo pipefail
t=target
framework=/usr/share/android-framework-res/framework-res.apk
res_dirs=() packages=()
for scope in compile test; do
  classes=$t/classes; [ "$scope" = test ] && classes=$t/test-classes
  mkdir -p "$classes"
  for aar in "$t"/aars/"$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$t/aar/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        # Exit code 11: the jar holds no META-INF to leave out.
        [ -f "$jar" ] && { unzip -qq -o "$jar" -d "$classes" -x 'META-INF/*' || [ $? = 11 ]; }
      done
      if [ -d "$dir/res" ]; then
        # What aapt v1 cannot read in newer AAR XML.
        find "$dir/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' \
          -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
        find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
      fi
    fi
    if [ "$scope" = compile ] && [ -d "$dir/res" ]; then
      res_dirs+=(-S "$dir/res")
      if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
      fi
    fi
  done
done
gen=$t/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$extra" -F "$t/resources.ap_"
# The app's R is the committed src/main/java/com/ixsanix/R.java.
rm -f "$gen/com/ixsanix/R.java"
