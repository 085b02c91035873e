#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): what the Android Gradle plugin would do, for Maven.

1. copies src/main/java, less the files listed in excluded-sources.txt, to target/app-src (the compiled tree), and
   src/main/AndroidManifest.xml with its placeholders filled in to target/AndroidManifest.xml;
2. unpacks each AAR that Maven copied to target/aar: its classes.jar into target/classes (target/test-aar-classes
   for target/aar/test), its res rewritten so that Debian's aapt (API 29) accepts it;
3. links src/main/res with the libraries' res (and src/main/assets with theirs) by aapt into target/resources.ap_ and R.java for the app and each
   library package (target/generated-sources/r);
4. writes the Robolectric test config that points at those binary resources.
Usage: android_res.py PROJECT_DIR
"""
import glob, os, re, shutil, subprocess, sys, zipfile

root = os.path.abspath(sys.argv[1])
target = os.path.join(root, 'target')
aar_dir = os.path.join(target, 'aar')
framework = '/usr/share/android-framework-res/framework-res.apk'
manifest = os.path.join(target, 'AndroidManifest.xml')
app_package = re.search(r'package="([^"]+)"', open(os.path.join(root, 'src/main/AndroidManifest.xml')).read()).group(1)


def write_manifest():
    """Writes src/main/AndroidManifest.xml to target with its placeholders filled in: ${deepLinkScheme} is the scheme
    that DeepLink.kt builds its links with (the deep-link intent filter of MainActivity)."""
    text = open(os.path.join(root, 'src/main/AndroidManifest.xml'), encoding='utf-8').read()
    link = open(os.path.join(root, 'src/main/java/app/drive/link/DeepLink.kt'), encoding='utf-8').read()
    text = text.replace('${deepLinkScheme}', re.search(r'\.scheme\("([^"]+)"\)', link).group(1))
    os.makedirs(target, exist_ok=True)
    open(manifest, 'w', encoding='utf-8').write(text)


def copy_sources():
    src = os.path.join(root, 'src/main/java')
    out = os.path.join(target, 'app-src')
    excluded = set()
    for line in open(os.path.join(root, 'excluded-sources.txt')):
        line = line.split('#')[0].strip()
        if line:
            excluded.add(line)
    shutil.rmtree(out, ignore_errors=True)
    for path in glob.glob(src + '/**/*.*', recursive=True):
        rel = os.path.relpath(path, src)
        if rel not in excluded and os.path.isfile(path):
            os.makedirs(os.path.dirname(os.path.join(out, rel)), exist_ok=True)
            shutil.copy2(path, os.path.join(out, rel))
    pending_screens(out)


def pending_screens(out):
    """Writes a stand-in into target/app-src for each fragment that DeepLink.kt imports and the build lacks.

    DeepLink.createScreen names the fragment of every screen; those not in the build yet (left out, or not written)
    get an empty app.drive.base.BaseFragment under their name, so that DeepLink compiles and its screens open; the
    stand-in is written no more once a source of the build declares the class."""
    link = os.path.join(out, 'app/drive/link/DeepLink.kt')
    if not os.path.exists(link):
        return
    package = os.path.join(out, 'app/drive/fragments')
    declared = ''.join(open(f, encoding='utf-8').read() for f in glob.glob(package + '/*.*'))
    for name in re.findall(r'^import app\.drive\.fragments\.(\w+Fragment)$', open(link).read(), re.M):
        if not re.search(r'\b(class|typealias|interface)\s+%s\b' % name, declared):
            os.makedirs(package, exist_ok=True)
            with open(os.path.join(package, name + '.kt'), 'w') as f:
                f.write('// Stand-in written by build/android_res.py (pending_screens), not a source of the app: the\n'
                        '// fragment of this DeepLink screen is not in the build yet; it shows nothing.\n'
                        'package app.drive.fragments\n\nclass %s : app.drive.base.BaseFragment()\n' % name)


def framework_attrs():
    path = os.path.join(target, 'framework-attrs.txt')
    if not os.path.exists(path):
        dump = subprocess.run(['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout
        open(path, 'w').write('\n'.join(sorted(set(re.findall(r'android:attr/([A-Za-z0-9_]+)', dump)))))
    return set(open(path).read().split())


def fix_res(d, known):
    """Rewrites an unpacked AAR's res in place for aapt v1 linked against API 29."""
    unknown = set()
    for r in glob.glob(d + '/res/*-v*'):
        m = re.search(r'-v(\d+)$', r)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(r)
    files = glob.glob(d + '/res/**/*.xml', recursive=True)
    macros = {}
    for f in files:
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[m.group(1)] = m.group(2).strip()

    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if a and a.group(1) in seen:
                continue
            if a:
                seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)

    def local(m):
        if m.group(1) in known:
            return m.group(0)
        unknown.add(m.group(1))
        return '<attr name="android_%s"/>' % m.group(1)

    for f in files:
        s = open(f, encoding='utf-8').read()
        o = s
        s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
        for _ in range(3):
            s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], s)
        if '/values' in f:
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', s)
            s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
            s = re.sub(r'<attr name="android:([A-Za-z0-9_]+)"\s*/>', local, s)
            s = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)">[^<]*</item>',
                       lambda m: m.group(0) if m.group(1) in known else '', s)
            s = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, s, flags=re.S)
            s = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', s)
        if '/layout' in f:
            s = s.replace('"@id/', '"@+id/')
        if s != o:
            open(f, 'w', encoding='utf-8').write(s)
    return unknown


def unpack_aars():
    known = framework_attrs()
    unknown = set()
    libs = []
    for aar in sorted(glob.glob(aar_dir + '/*.aar') + glob.glob(aar_dir + '/test/*.aar')):
        d = aar[:-4]
        test = os.path.basename(os.path.dirname(aar)) == 'test'
        if not os.path.exists(d + '/.done'):
            shutil.rmtree(d, ignore_errors=True)
            zipfile.ZipFile(aar).extractall(d)
            if os.path.isdir(d + '/res'):
                unknown |= fix_res(d, known)
            open(d + '/.done', 'w').close()
        classes = os.path.join(target, 'test-aar-classes' if test else 'classes')
        marker = os.path.join(classes, 'META-INF', 'aar-' + os.path.basename(d))
        if os.path.exists(d + '/classes.jar') and not os.path.exists(marker):
            zipfile.ZipFile(d + '/classes.jar').extractall(classes)
            os.makedirs(os.path.dirname(marker), exist_ok=True)
            open(marker, 'w').close()
        if not test and os.path.isdir(d + '/res'):
            pkg = re.search(r'package="([^"]+)"', open(d + '/AndroidManifest.xml').read()).group(1)
            libs.append((d + '/res', pkg))
    attrs = os.path.join(aar_dir, 'android-attrs-api29', 'res', 'values')
    if unknown:
        os.makedirs(attrs, exist_ok=True)
        old = set(re.findall(r'android_([A-Za-z0-9_]+)', open(attrs + '/attrs.xml').read())) \
            if os.path.exists(attrs + '/attrs.xml') else set()
        with open(attrs + '/attrs.xml', 'w') as f:
            f.write('<resources>\n' + ''.join(
                '  <attr name="android_%s" format="reference|float|integer|boolean|string|color|dimension"/>\n' % a
                for a in sorted(unknown | old)) + '</resources>\n')
    if os.path.isdir(attrs):
        libs.append((os.path.dirname(attrs), None))
    return libs


def link(libs):
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    packages = sorted({'com.calralia.drive', 'com.calralia.drive.resources', 'app.drive'} | {p for _, p in libs if p and p != app_package})
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-J', gen, '-M', manifest,
           '-S', os.path.join(root, 'src/main/res')]
    for res, _ in libs:
        cmd += ['-S', res]
    cmd += ['--extra-packages', ':'.join(packages), '-I', framework, '-F', os.path.join(target, 'resources.ap_')]
    assets = os.path.join(target, 'assets')
    shutil.rmtree(assets, ignore_errors=True)
    for d in glob.glob(aar_dir + '/*/assets') + [os.path.join(root, 'src/main/assets')]:
        if os.path.isdir(d):
            shutil.copytree(d, assets, dirs_exist_ok=True)
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)


def test_config():
    d = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n'
                % (os.path.join(target, 'resources.ap_'), manifest, app_package))


copy_sources()
write_manifest()
link(unpack_aars())
test_config()
