#!/usr/bin/env python3
"""What the Android Gradle plugin would do, for Maven on a machine with Debian's aapt and no Android SDK.

  android.py unpack TARGET              (deps modules) unzip each AAR of TARGET/aar into TARGET/aars/NAME and
                                        its classes.jar and libs/*.jar into TARGET/classes
  android.py sources ROOT OUT           link every file of ROOT/src/main/java that build/left-out.txt does not
                                        name into OUT (one list of left-out files; the build compiles the rest)
  android.py aapt ROOT AARS TARGET      compile ROOT/src/main/res with the libraries' res into TARGET/resources.ap_,
                                        write R for the app, for each other R package that the code imports and
                                        for each library, and Robolectric's test_config.properties
"""
import os, re, shutil, subprocess, sys, zipfile

APP_PACKAGE = 'com.brivovex.mobile.android.ballpark'
# Other packages whose code imports an R of the app's own resources.
EXTRA_R_PACKAGES = ['app', 'com.brivovex.mobile.android.moosdk', 'com.dranotix.presencesdk', 'com.calvetra.vr',
                    'com.dalrira.ballpark', 'com.dalrira.identity']
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unpack(target):
    src, aars, classes = f'{target}/aar', f'{target}/aars', f'{target}/classes'
    os.makedirs(classes, exist_ok=True)
    for name in sorted(os.listdir(src)):
        if not name.endswith('.aar'):
            continue
        out = f'{aars}/{name[:-4]}'
        if os.path.isdir(out):
            continue
        with zipfile.ZipFile(f'{src}/{name}') as z:
            z.extractall(out)
        libs = f'{out}/libs'
        jars = [f'{out}/classes.jar'] + ([f'{libs}/{j}' for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
                                         if os.path.isdir(libs) else [])
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for m in z.namelist():
                        if m.endswith('/') or m.startswith('META-INF/') and (m.endswith('.SF') or m.endswith('.RSA')):
                            continue
                        z.extract(m, classes)


def left_out(root):
    names = set()
    for line in open(f'{root}/build/left-out.txt', encoding='utf-8'):
        line = line.split('#', 1)[0].strip()
        if line:
            names.add(line)
    return names


def sources(root, out):
    skip = left_out(root)
    base = f'{root}/src/main/java'
    shutil.rmtree(out, ignore_errors=True)
    # Every build compiles the whole set: no class of a file left out since the last build stays behind.
    shutil.rmtree(os.path.normpath(f'{out}/../../classes'), ignore_errors=True)
    for d, _, files in os.walk(base):
        for f in files:
            rel = os.path.relpath(f'{d}/{f}', base)
            if rel in skip:
                continue
            os.makedirs(os.path.dirname(f'{out}/{rel}'), exist_ok=True)
            os.symlink(f'{d}/{f}', f'{out}/{rel}')


# aapt v1 reads resources of 2018; the libraries' res of 2023-24 need these rewrites first.
def rewrite_values(text):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
    for name in re.findall(r'<dimen name="([^"]+)">-?[\d.]+%</dimen>', text):
        text = text.replace(f'@dimen/{name}<', f'@fraction/{name}<')
    text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+%)</dimen>', r'<item type="fraction" name="\1">\2</item>', text)
    return text


def copy_res(src, dst):
    macros = {}
    for d in os.listdir(src):
        if d.startswith('values'):
            for f in os.listdir(f'{src}/{d}'):
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f'{src}/{d}/{f}', encoding='utf-8').read()))
    for d in sorted(os.listdir(src)):
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) >= 30:
            continue
        os.makedirs(f'{dst}/{d}', exist_ok=True)
        for f in os.listdir(f'{src}/{d}'):
            p = f'{src}/{d}/{f}'
            if f.endswith('.xml'):
                text = open(p, encoding='utf-8').read()
                text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)].strip(), text)
                if d.startswith('values'):
                    text = rewrite_values(text)
                else:
                    text = text.replace('"@id/', '"@+id/')
                open(f'{dst}/{d}/{f}', 'w', encoding='utf-8').write(text)
            else:
                shutil.copyfile(p, f'{dst}/{d}/{f}')


def read_symbols(path):
    """R.txt lines: 'int type name value' or 'int[] styleable name { v, ... }'."""
    syms = {}
    for line in open(path, encoding='utf-8'):
        parts = line.split(None, 3)
        if len(parts) == 4:
            syms[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return syms


def write_r(gen, package, names, table):
    lines = [f'package {package};', '', '/** Made by build/android.py from the resource table that aapt wrote. */',
             'public final class R {']
    for t in sorted({t for t, _ in names}):
        lines.append(f'    public static final class {t} {{')
        for (tt, n) in sorted(names):
            # android:lStar is dropped (the API-29 framework has no such attr): its index aliases the app attr lStar.
            key = (tt, n) if (tt, n) in table else (tt, n.replace('_android_lStar', '_lStar'))
            if tt == t and key in table:
                kind, value = table[key]
                lines.append(f'        public static final {kind} {n} = {value};' if kind == 'int' else
                             f'        public static final int[] {n} = {value};')
        lines.append('    }')
    lines.append('}')
    d = f'{gen}/{package.replace(".", "/")}'
    os.makedirs(d, exist_ok=True)
    open(f'{d}/R.java', 'w', encoding='utf-8').write('\n'.join(lines) + '\n')


def aapt(root, aars, target):
    libres = f'{target}/libres'
    shutil.rmtree(libres, ignore_errors=True)
    libs = []
    for name in sorted(os.listdir(aars)):
        # Support-library res clashes with AndroidX res in one table: the AndroidX table alone is compiled.
        if name.startswith('com.android.support.') or name.startswith('android.arch.'):
            continue
        res = f'{aars}/{name}/res'
        if os.path.isdir(res) and os.listdir(res):
            copy_res(res, f'{libres}/{name}')
            libs.append(name)
    gen, symbols = f'{target}/generated-sources/r', f'{target}/r-symbols'
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(symbols, exist_ok=True)
    os.makedirs(f'{target}/aapt-r', exist_ok=True)
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', f'{root}/src/main/AndroidManifest.xml',
           '-I', FRAMEWORK, '-F', f'{target}/resources.ap_', '--output-text-symbols', symbols,
           '-m', '-J', f'{target}/aapt-r',
           '-S', f'{root}/src/main/res']
    for name in libs:
        cmd += ['-S', f'{libres}/{name}']
    if os.path.isdir(f'{root}/src/main/assets'):
        cmd += ['-A', f'{root}/src/main/assets']
    subprocess.run(cmd, check=True)
    table = read_symbols(f'{symbols}/R.txt')
    for package in [APP_PACKAGE] + EXTRA_R_PACKAGES:
        write_r(gen, package, table.keys(), table)
    done = {APP_PACKAGE}
    for name in os.listdir(aars):
        rtxt, manifest = f'{aars}/{name}/R.txt', f'{aars}/{name}/AndroidManifest.xml'
        if not (os.path.exists(rtxt) and os.path.exists(manifest)) or os.path.getsize(rtxt) == 0:
            continue
        package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
        if package in done:
            continue
        done.add(package)
        write_r(gen, package, read_symbols(rtxt).keys(), table)
    tools = f'{target}/test-classes/com/android/tools'
    os.makedirs(tools, exist_ok=True)
    with open(f'{tools}/test_config.properties', 'w') as f:
        f.write(f'android_merged_manifest={root}/src/main/AndroidManifest.xml\n'
                f'android_resource_apk={target}/resources.ap_\nandroid_custom_package={APP_PACKAGE}\n')


if __name__ == '__main__':
    cmd = sys.argv[1]
    if cmd == 'unpack':
        unpack(sys.argv[2])
    elif cmd == 'sources':
        sources(sys.argv[2], sys.argv[3])
    elif cmd == 'aapt':
        aapt(sys.argv[2], sys.argv[3], sys.argv[4])
