# Makes R for the app and every AAR, the resource package Robolectric reads, and the cnc_data.db
# asset from src/main/sql/cnc_data.sql. Called by Maven at generate-sources.
set -e
T=target; mkdir -p $T/classes $T/generated-sources/r $T/res-fixed $T/assets
rm -f $T/assets/cnc_data.db; sqlite3 $T/assets/cnc_data.db < src/main/sql/cnc_data.sql
S="-S src/main/res"; P=""
for f in $T/aar/*.aar; do
  n=$(basename $f .aar); d=$T/aar/$n; rm -rf $d; mkdir -p $d; (cd $d && unzip -q -o ../$n.aar)
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -q -o ../../$d/classes.jar -x 'META-INF/*')
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    rm -rf $T/res-fixed/$n; cp -r $d/res $T/res-fixed/$n
    S="$S -S $T/res-fixed/$n"; P="$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"
  fi
done
find $T/res-fixed -path '*values*' -name '*.xml' | xargs sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g'
find $T/res-fixed -path '*layout*' -name '*.xml' | xargs sed -i -E 's#="@id/#="@+id/#g'
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml $S -A $T/assets -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${P#:} -F $T/app.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$T/assets
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.solvavik.lveki
EOP
