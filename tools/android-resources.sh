#!/bin/sh
# Run by pom.xml in process-sources: AAR classes into target/classes, aapt into R classes and target/app.ap_
set -e
cd target
rm -rf dependency/*/ l r app.ap_
for a in dependency/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d classes; done
done
# javac only: android-all's hidden Context#getUser() clashes with MainApplication.getUser()
unzip -qo $1 'android/content/Context*.class' -d classes
sed -i 's/\x07getUser/\x07getUsex/' classes/android/content/Context*.class
# aapt v1 reads no <id/> shorthand, and Debian's framework-res has no android:lStar
sed -i 's/<id /<item type="id" /' dependency/*/res/values*/*.xml
mkdir -p l/res/values r
echo '<manifest package="android"/>' >l/AndroidManifest.xml
echo '<resources><attr name="lStar"/><public type="attr" name="lStar" id="0x01010647"/></resources>' >l/res/values/a.xml
aapt package -x -M l/AndroidManifest.xml -S l/res -F l/a.apk
aapt package -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res \
  $(printf ' -S %s' dependency/*/res) -I /usr/share/android-framework-res/framework-res.apk -I l/a.apk -J r -F app.ap_ \
  --extra-packages $(grep -rhoa '[a-z][a-zA-Z0-9_/]*/R\$' classes | sed 's#/R.##;s#/#.#g' | sort -u | grep -vx android | paste -sd:) \
  2>l/log || { cat l/log; exit 1; }
javac -d classes $(find r -name R.java)
