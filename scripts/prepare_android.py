#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml).

1. Links src/main/java into target/src-main, leaving out the files named in the pom's source.excludes.
2. Unzips each AAR's classes (target/aars into target/classes, target/test-aars into target/test-classes).
3. Copies each AAR's res/ with the rewrites aapt v1 needs, declares every @+id of the app's layouts,
   and runs aapt: R.java for the app and each library package, and target/app-res.apk.
4. Writes com/android/tools/test_config.properties so that Robolectric finds the resources.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

BASE = os.getcwd()
T = os.path.join(BASE, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# The app's own R packages besides its manifest package (the code imports R from these).
APP_PACKAGES = ['com.apps.apprecovery', 'com.tools.wifi', 'com.m24apps.projector.screencast.webcast.chromecast.roku']


def link_sources(excludes):
    src, dst = os.path.join(BASE, 'src/main/java'), os.path.join(T, 'src-main')
    shutil.rmtree(dst, ignore_errors=True)
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if rel in excludes:
                continue
            os.makedirs(os.path.join(dst, os.path.dirname(rel)), exist_ok=True)
            os.symlink(os.path.join(root, f), os.path.join(dst, rel))


def unzip_classes(aar, out):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                jar = os.path.join(T, 'tmp.jar')
                with open(jar, 'wb') as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(jar) as j:
                    for e in j.namelist():
                        if e.endswith('.class') or e.endswith('.kotlin_module'):
                            j.extract(e, out)


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro[^>]*>.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'<dimen name="[^"]+">[^<]*%</dimen>', '', text)
    text = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', text)

    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr name="([^"]+)"', line)
            if a and a.group(1) in seen:
                if not line.rstrip().endswith('/>'):
                    return m.group(0)
                continue
            if a:
                seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)
    return re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)


def extract_res(aar, out):
    """Copies res/ of one AAR; answers its package."""
    with zipfile.ZipFile(aar) as z:
        manifest = z.read('AndroidManifest.xml').decode()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        names = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
        for n in names:
            data = z.read(n)
            if n.endswith('.xml') and '/values' in n:
                data = fix_values(data.decode()).encode()
            path = os.path.join(out, n)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as f:
                f.write(data)
    return package


def declare_ids(res_dirs, out):
    ids = set()
    for d in res_dirs:
        for f in glob.glob(os.path.join(d, '**/*.xml'), recursive=True):
            ids.update(re.findall(r'@\+id/([A-Za-z0-9_]+)', open(f, encoding='utf-8').read()))
    os.makedirs(os.path.join(out, 'values'), exist_ok=True)
    with open(os.path.join(out, 'values/ids.xml'), 'w') as f:
        f.write('<resources>\n' + ''.join('  <item type="id" name="%s"/>\n' % i for i in sorted(ids)) + '</resources>\n')


def main():
    excludes = {l.strip() for l in sys.argv[1].split('\n') if l.strip()} if len(sys.argv) > 1 else set()
    link_sources(excludes)
    res_dirs, packages = [], []
    for kind, out in (('aars', 'classes'), ('test-aars', 'test-classes')):
        for aar in sorted(glob.glob(os.path.join(T, kind, '*.aar'))):
            stamp = os.path.join(T, 'unzipped', os.path.basename(aar))
            if not os.path.exists(stamp):
                unzip_classes(aar, os.path.join(T, out))
                os.makedirs(os.path.dirname(stamp), exist_ok=True)
                open(stamp, 'w').close()
            if kind == 'aars':
                res = os.path.join(T, 'aar-res', os.path.basename(aar)[:-4])
                shutil.rmtree(res, ignore_errors=True)
                packages.append(extract_res(aar, res))
                if os.path.isdir(os.path.join(res, 'res')):
                    res_dirs.append(os.path.join(res, 'res'))
    app_res = os.path.join(BASE, 'src/main/res')
    gen = os.path.join(T, 'generated-res')
    declare_ids([app_res] + res_dirs, gen)
    r_out = os.path.join(T, 'generated-sources/r')
    shutil.rmtree(r_out, ignore_errors=True)
    os.makedirs(r_out)
    apk = os.path.join(T, 'app-res.apk')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(BASE, 'src/main/AndroidManifest.xml'), '-S', app_res]
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['-S', gen, '-I', FRAMEWORK,
            '--extra-packages', ':'.join(sorted(set(packages) | set(APP_PACKAGES))),
            '-J', r_out, '-F', apk]
    assets = os.path.join(BASE, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd, check=True)
    config = os.path.join(T, 'test-classes/com/android/tools/test_config.properties')
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.cytezo.shareall\n'
                % (apk, os.path.join(BASE, 'src/main/AndroidManifest.xml')))


if __name__ == '__main__':
    main()
