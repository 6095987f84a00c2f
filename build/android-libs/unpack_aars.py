#!/usr/bin/env python3
"""Unpacks every AAR in target/aars: its classes.jar and libs/*.jar into target/classes (META-INF
kept, Kotlin reads its .kotlin_module files), its res/, R.txt and manifest package under
target/aar/<name>/. aapt 1 rejects a few forms that newer AARs use; the unpacked copies are patched
to forms with the same meaning. Writes target/aar/libraries.txt: "<package> <res dir> <R.txt>"."""
import io, os, re, shutil, sys, zipfile

target = sys.argv[1]
aars = os.path.join(target, 'aars')
out = os.path.join(target, 'aar')
classes = os.path.join(target, 'classes')
shutil.rmtree(out, ignore_errors=True)
os.makedirs(out)
os.makedirs(classes, exist_ok=True)


def unpack_jar(data):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.infolist():
            if entry.is_dir() or entry.filename.startswith('META-INF/versions/'):
                continue
            path = os.path.join(classes, entry.filename)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as f:
                f.write(jar.read(entry))


def patch_values(text):
    # <id name="x"/> inside <resources> is the same as <item type="id" name="x"/>.
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    # A format on an attr of the android namespace only repeats the framework's own.
    text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"', r'<attr name="\1"', text)
    return text


lines = []
for name in sorted(os.listdir(aars)):
    if not name.endswith('.aar'):
        continue
    base = name[:-4]
    dest = os.path.join(out, base)
    with zipfile.ZipFile(os.path.join(aars, name)) as aar:
        package = None
        for entry in aar.infolist():
            n = entry.filename
            if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                unpack_jar(aar.read(entry))
            elif n.startswith('res/') and not entry.is_dir() or n in ('R.txt', 'AndroidManifest.xml'):
                path = os.path.join(dest, n)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                data = aar.read(entry)
                if n.startswith('res/values') and n.endswith('.xml'):
                    data = patch_values(data.decode('utf-8')).encode('utf-8')
                with open(path, 'wb') as f:
                    f.write(data)
        manifest = os.path.join(dest, 'AndroidManifest.xml')
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
            package = m.group(1) if m else None
    res = os.path.join(dest, 'res')
    if os.path.isdir(res):
        # aapt 1 wants an id that a layout names with @id/ (no +) declared before its use.
        ids = set()
        for folder, _, files in os.walk(res):
            for n in files:
                if n.endswith('.xml'):
                    ids.update(re.findall(r'"@id/([A-Za-z0-9_.]+)"', open(os.path.join(folder, n), encoding='utf-8').read()))
        if ids:
            os.makedirs(os.path.join(res, 'values'), exist_ok=True)
            with open(os.path.join(res, 'values', 'aapt1_forward_ids.xml'), 'w') as f:
                f.write('<resources>\n%s</resources>\n' % ''.join('    <item type="id" name="%s"/>\n' % i for i in sorted(ids)))
    rtxt = os.path.join(dest, 'R.txt')
    if package and os.path.isdir(res) or package and os.path.exists(rtxt) and os.path.getsize(rtxt):
        lines.append('%s %s %s' % (package, res if os.path.isdir(res) else '-', rtxt if os.path.exists(rtxt) else '-'))
with open(os.path.join(out, 'libraries.txt'), 'w') as f:
    f.write('\n'.join(lines) + '\n')
