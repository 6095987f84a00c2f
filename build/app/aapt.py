#!/usr/bin/env python3
"""Runs Debian's aapt 1 over the app's resources (first, so they win) and every library's, making
the app's R (final ids), the resource apk that Robolectric reads, and one R class for each library
package from the library's own R.txt with the app's ids (the libraries' classes read their R at
run time). Also writes the test_config.properties through which Robolectric finds the app."""
import os, subprocess, sys

root, libraries, target = sys.argv[1], sys.argv[2], sys.argv[3]
app_package = 'com.velrevel.client.panel'
framework = '/usr/share/android-framework-res/framework-res.apk'
manifest = os.path.join(root, 'src/main/AndroidManifest.xml')
gen = os.path.join(target, 'generated-sources/r')
symbols_dir = os.path.join(target, 'r-txt')
apk = os.path.join(target, 'resources.ap_')
for d in (gen, symbols_dir):
    os.makedirs(d, exist_ok=True)

libs = []
for line in open(libraries):
    parts = line.split()
    if len(parts) == 3:
        libs.append(parts)

cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
       '-M', manifest, '-I', framework, '-S', os.path.join(root, 'src/main/res')]
for _, res, _ in libs:
    if res != '-':
        cmd += ['-S', res]
assets = os.path.join(root, 'src/main/assets')
if os.path.isdir(assets):
    cmd += ['-A', assets]
extra = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'r-packages.txt')
if os.path.exists(extra):
    names = [l.strip() for l in open(extra) if l.strip() and not l.startswith('#')]
    if names:
        cmd += ['--extra-packages', ':'.join(names)]
cmd += ['-J', gen, '--output-text-symbols', symbols_dir, '-F', apk]
result = subprocess.run(cmd)
if result.returncode:
    sys.exit(result.returncode)

# The app's symbols: (type, name) -> the whole R.txt line.
app = {}
for line in open(os.path.join(symbols_dir, 'R.txt')):
    parts = line.split(' ', 3)
    if len(parts) == 4:
        app[(parts[1], parts[2])] = (parts[0], parts[3].strip())

done = {app_package}
for package, _, rtxt in libs:
    if package in done or rtxt == '-' or not os.path.getsize(rtxt):
        continue
    done.add(package)
    classes = {}
    for line in open(rtxt):
        parts = line.split(' ', 3)
        if len(parts) == 4 and (parts[1], parts[2]) in app:
            kind, value = app[(parts[1], parts[2])]
            java_type = 'int[]' if kind == 'int[]' else 'int'
            if kind == 'int[]':
                value = 'new int[] ' + value
            classes.setdefault(parts[1], []).append(
                '    public static final %s %s = %s;' % (java_type, parts[2], value))
    out = os.path.join(gen, *package.split('.'))
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, 'R.java'), 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % package)
        for kind, fields in sorted(classes.items()):
            f.write('  public static final class %s {\n  %s\n  }\n' % (kind, '\n  '.join(fields)))
        f.write('}\n')

config = os.path.join(target, 'generated-test-resources/com/android/tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
            % (manifest, apk, app_package))
